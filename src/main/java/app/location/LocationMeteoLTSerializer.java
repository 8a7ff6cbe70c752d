/*
 * Converts location records through kotlinx.serialization encoders and decoders as a structure of
 * four required elements: three strings and a coordinates value handled by CoordinatesSerializer.
 * serialize writes the elements in index order. deserialize reads them in whatever order the
 * decoder reports and records each one in a bitmask before building the object. Both methods share
 * one static descriptor, whose element indices 0 to 3 must match childSerializers and the branches
 * in deserialize.
 */
package app.location;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LocationMeteoLTSerializer implements GeneratedSerializer {
    public static final LocationMeteoLTSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned first because the descriptor constructor receives it as its
        // generated serializer; the false flags mark each element as required, and 4 is the
        // element count.
        INSTANCE = new LocationMeteoLTSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.example.kvaesitsometeolt.LocationMeteoLT", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("code", false);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("administrativeDivision", false);
        pluginGeneratedSerialDescriptor.addElement("coordinates", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        String code = null;
        String name = null;
        String administrativeDivision = null;
        Coordinates coordinates = null;
        // One bit per element that has been read
        int seenFields = 0;
        while (decoding) {
            // Indices arrive in the decoder's order, not necessarily 0 to 3, and a repeated index
            // overwrites the earlier value.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                code = beginStructure.decodeStringElement(serialDescriptor, 0);
                seenFields |= 1;
            } else if (decodeElementIndex == 1) {
                name = beginStructure.decodeStringElement(serialDescriptor, 1);
                seenFields |= 2;
            } else if (decodeElementIndex == 2) {
                administrativeDivision = beginStructure.decodeStringElement(serialDescriptor, 2);
                seenFields |= 4;
            } else {
                if (decodeElementIndex != 3) {
                    // Any index other than 0 to 3 or DECODE_DONE ends decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // The value read so far is passed as the previous value, which the decoder may use
                // when this element repeats.
                coordinates = (Coordinates) beginStructure.decodeSerializableElement(serialDescriptor, 3, CoordinatesSerializer.INSTANCE, coordinates);
                seenFields |= 8;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // 15 means bits 1, 2, 4 and 8 are all set. For example, input lacking coordinates leaves
        // seenFields at 7, and 7 & 15 = 7, not 15, so a missing-field exception is thrown before
        // any object is built.
        if (15 != (seenFields & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, descriptor);
        }
        LocationMeteoLT locationMeteoLT = new LocationMeteoLT();
        locationMeteoLT.code = code;
        locationMeteoLT.name = name;
        locationMeteoLT.administrativeDivision = administrativeDivision;
        locationMeteoLT.coordinates = coordinates;
        return locationMeteoLT;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches the descriptor indices: three strings, then coordinates.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, CoordinatesSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LocationMeteoLT value = (LocationMeteoLT) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Elements are written in index order 0 to 3, the same indices deserialize maps back to
        // fields.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.code);
        beginStructure.encodeStringElement(serialDescriptor, 1, value.name);
        beginStructure.encodeStringElement(serialDescriptor, 2, value.administrativeDivision);
        beginStructure.encodeSerializableElement(serialDescriptor, 3, CoordinatesSerializer.INSTANCE, value.coordinates);
        beginStructure.endStructure(serialDescriptor);
    }
}
