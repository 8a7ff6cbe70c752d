/*
 * Converts Coordinates to and from any kotlinx.serialization format by walking one shared
 * two-element descriptor. deserialize asks the decoder for element indices until DECODE_DONE, so
 * the fields may arrive in any order. It marks each field it sees as a bit, then checks that both
 * came. serialize always writes latitude, then longitude, by index.
 */
package app.location;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads and writes Coordinates as a structure of two required elements: latitude (0) and
 * longitude (1).
 */
public final class CoordinatesSerializer implements GeneratedSerializer {
    public static final CoordinatesSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE must exist before the descriptor, which takes it as its owning serializer;
        // swapping these lines would hand the descriptor null.
        INSTANCE = new CoordinatesSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("app.location.Coordinates", INSTANCE, 2);
        // false makes each element required, and the seenFields check in deserialize enforces
        // that.
        pluginGeneratedSerialDescriptor.addElement("latitude", false);
        pluginGeneratedSerialDescriptor.addElement("longitude", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // These zeros are never returned as real values: if either field stays unread, the check
        // after the loop throws first.
        double latitude = 0.0;
        double longitude = 0.0;
        int seenFields = 0;
        while (decoding) {
            // An index reported twice is read again and the later value wins; any index other than
            // 0 or 1 throws UnknownFieldException.
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                latitude = beginStructure.decodeDoubleElement(serialDescriptor, 0);
                seenFields |= 1;
            } else {
                if (decodeElementIndex != 1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                longitude = beginStructure.decodeDoubleElement(serialDescriptor, 1);
                seenFields |= 2;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Example: input holding only latitude leaves seenFields at 1, and 1 & 3 is 1, not 3, so
        // the exception lists longitude as missing.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, descriptor);
        }
        Coordinates coordinates = new Coordinates();
        coordinates.latitude = latitude;
        coordinates.longitude = longitude;
        return coordinates;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        return new KSerializer[]{doubleSerializer, doubleSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Coordinates value = (Coordinates) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeDoubleElement(serialDescriptor, 0, value.latitude);
        beginStructure.encodeDoubleElement(serialDescriptor, 1, value.longitude);
        beginStructure.endStructure(serialDescriptor);
    }
}
