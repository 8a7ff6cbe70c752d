/*
 * Converts single values to and from text. The one integer kind, fixed at construction, picks one
 * of four behaviours inside apply: String.valueOf, a lookup of an enum constant by its toString,
 * JSON encoding through the shared Serialization.json with a nullable kotlinx serializer, or JSON
 * decoding with such a serializer. Encoding and decoding kinds sit in adjacent pairs, so text
 * written by kind n is read back by kind n+1. The only state is the final kind, so the predefined
 * instances can be shared freely.
 */
package app.convert;

import transform.Transformer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import app.json.Serialization;
import model.Mode;

/** Generic serde converter implementing {@link Transformer}. */
public final class ValueConverter implements Transformer {

    /**
     * Kinds 0 to 27 each get one instance. By suffix, the _ANY kinds return String.valueOf,
     * _FROZEN kinds scan enum constants, _CANDY and _CANDY_B kinds encode JSON, and _CANDY_R and
     * _CANDY_R_B kinds decode it. For example, LONG_ANY (5) gives the string 42 for the Long 42.
     */
    public static final ValueConverter STRING_ANY = new ValueConverter(0);
    public static final ValueConverter ENUM_FROZEN = new ValueConverter(1);
    public static final ValueConverter ENUM_CANDY = new ValueConverter(2);
    public static final ValueConverter ENUM_CANDY_R = new ValueConverter(3);
    /**
     * Despite its name, kind 4 returns String.valueOf(value) and not the value itself, so a Long
     * input comes back as a String.
     */
    public static final ValueConverter ANY_IDENTITY = new ValueConverter(4);
    public static final ValueConverter LONG_ANY = new ValueConverter(5);
    public static final ValueConverter LONG_FROZEN = new ValueConverter(6);
    /**
     * Kinds 7 and 8 form an encode/decode pair over nullable String, just like 17/18 and 21/22.
     */
    public static final ValueConverter LSFG_CANDY = new ValueConverter(7);
    public static final ValueConverter LSFG_CANDY_R = new ValueConverter(8);
    /**
     * Kinds 9 and 10 form a Long pair: 9 turns the Long 42 into the text 42, and 10 turns that
     * text back into the Long 42.
     */
    public static final ValueConverter CATPPUCCIN_CANDY = new ValueConverter(9);
    public static final ValueConverter CATPPUCCIN_CANDY_R = new ValueConverter(10);
    public static final ValueConverter DOUBLE_ANY = new ValueConverter(11);
    public static final ValueConverter DOUBLE_FROZEN = new ValueConverter(12);
    public static final ValueConverter LATENCYFLEX_CANDY = new ValueConverter(13);
    public static final ValueConverter LATENCYFLEX_CANDY_R = new ValueConverter(14);
    public static final ValueConverter INTEGER_ANY = new ValueConverter(15);
    public static final ValueConverter ENTRY_ID_FROZEN = new ValueConverter(16);
    public static final ValueConverter BIT_ID_CANDY = new ValueConverter(17);
    public static final ValueConverter BIT_ID_CANDY_R = new ValueConverter(18);
    public static final ValueConverter FLOAT_ANY = new ValueConverter(19);
    public static final ValueConverter ENTRY_ID_FROZEN_B = new ValueConverter(20);
    public static final ValueConverter BIT_ID_CANDY_B = new ValueConverter(21);
    public static final ValueConverter BIT_ID_CANDY_R_B = new ValueConverter(22);
    public static final ValueConverter CHARACTER_ANY = new ValueConverter(23);
    public static final ValueConverter PRIORITY_FROZEN = new ValueConverter(24);
    public static final ValueConverter PRIORITY_BYTES_CANDY = new ValueConverter(25);
    public static final ValueConverter PRIORITY_BYTES_CANDY_R = new ValueConverter(26);
    public static final ValueConverter BOOLEAN_ANY = new ValueConverter(27);

    /**
     * Public and final, this value is read on every call to apply to choose a branch. Because it
     * never changes after construction, an instance always converts the same way.
     */
    public final int kind;

    /**
     * The constructor accepts any int without checking it. A kind outside 0 to 27 does not fail
     * here; apply treats it like the _ANY kinds.
     */
    public ValueConverter(final int kind) { this.kind = kind; }

    /** Applies the conversion selected by {@link #kind}. */
    @Override
    public final Object apply(final Object value) {
        // The order of the branches does not matter, only the case label. Kinds 0, 4, 5, 11, 15,
        // 19, 23 and 27, and any unknown kind, all return String.valueOf(value). For a null value
        // that gives "null" rather than an exception.
        switch (this.kind) {
            // The raw KSerializer cast lets an untyped Object go to encodeToString. The nullable
            // wrapper turns a null value into the JSON text null instead of failing. A value that
            // is not a Long fails inside the serializer.
            case 9: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), value);
            }
            // The cast to String throws for any non-String input, before any lookup happens.
            case 1: {
                final String text = (String) value;
                // A null text throws here, unlike the _ANY kinds, which turn null into "null".
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = Mode.class.getEnumConstants();

                // Class.getEnumConstants returns null for a class that is not an enum. The guard
                // then skips the loop, and found stays null.
                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        // Matching uses toString, not name(), so an enum that overrides toString
                        // is matched on that text. The first match ends the loop. With three
                        // constants and text equal to the second one's toString, the loop stops at
                        // index 1 after two comparisons.
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                // Null means no constant matched; callers must handle that rather than expect an
                // exception.
                return found;
            }
            case 15: {
                return String.valueOf(value);
            }
            // Decoding kinds all cast to String and reject null text before parsing. The JSON
            // literal null decodes to null thanks to getNullable, while malformed text throws from
            // decodeFromString.
            case 18: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                // Reads a JSON string, so the input must include its quotes: the text "abc" with
                // quotes gives abc, while bare abc throws.
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), text);
            }
            // Decodes the JSON text written by kind 13; for example, 1.5 becomes the Double 1.5.
            case 14: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), text);
            }
            // This is the same linear scan as kind 1, applied to the constants that Double.class
            // reports. The result stays null unless some constant's toString equals text.
            case 12: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = Double.class.getEnumConstants();

                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                return found;
            }
            case 23: {
                return String.valueOf(value);
            }
            // This is the decoding half of kind 9. The text 42 gives the Long 42, and the text
            // null gives null.
            case 10: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), text);
            }
            // This repeats the scan of kind 1, over the constants that String.class reports.
            case 20: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = String.class.getEnumConstants();

                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                return found;
            }
            // This is the decoding half of kind 25, reading a nullable Double.
            case 26: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), text);
            }
            // The output is a quoted JSON string: abc becomes "abc" with the quotes included,
            // which is the form kind 18 expects back.
            case 17: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value);
            }
            case 0: {
                return String.valueOf(value);
            }
            // This is the same lookup as kind 1, with the candidates taken from String.class.
            case 6: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = String.class.getEnumConstants();

                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                return found;
            }
            // This is identical in behaviour to kind 20, including the null-text check.
            case 16: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = String.class.getEnumConstants();

                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                return found;
            }
            // The _ANY kinds do no type checking: any object, including null, becomes its
            // String.valueOf text.
            case 19: {
                return String.valueOf(value);
            }
            case 5: {
                return String.valueOf(value);
            }
            case 11: {
                return String.valueOf(value);
            }
            // A new EnumSerializer is built from Mode.values() on every call. Case 3 builds
            // the same one, so any change to Mode's constants applies to both sides at once.
            case 2: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(new EnumSerializer("model.Mode", Mode.values())), value);
            }
            // This encodes a nullable Double, so the Double 1.5 becomes the text 1.5. Kind 14
            // reads it back.
            case 13: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), value);
            }
            // This is the same String encoding as kinds 17 and 21; kind 8 decodes it.
            case 7: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value);
            }
            // This is the same Double encoding as kind 13, paired with kind 26 for decoding.
            case 25: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), value);
            }
            case 27: {
                return String.valueOf(value);
            }
            // Serialized Mode values are read back through an EnumSerializer built from
            // Mode.values(). Text that names no constant throws instead of returning null, which
            // differs from the scan in kind 1.
            case 3: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(new EnumSerializer("model.Mode", Mode.values())), text);
            }
            // This is the decoding half of kind 21 and behaves the same as kinds 8 and 18.
            case 22: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), text);
            }
            case 8: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "it");
                return Serialization.json
                    .decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), text);
            }
            // This is the same scan as kind 12, over the constants reported by Double.class.
            case 24: {
                final String text = (String) value;
                Intrinsics.checkNotNullParameter(text, "v");
                Object found = null;
                Object[] constants = Double.class.getEnumConstants();

                if (constants != null) {
                    final Object[] items = constants;

                    final int count = items.length;
                    int index = 0;
                    for (;;) {
                        if (index >= count) break;
                        final Object item = items[index];
                        if (Intrinsics.areEqual(item.toString(), text)) {
                            found = item;
                            break;
                        }
                        ++index;
                    }
                }

                return found;
            }
            // This encodes a nullable String, the same as kinds 7 and 17.
            case 21: {
                return Serialization.json
                    .encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), value);
            }
            case 4: {
                return String.valueOf(value);
            }
            // Any kind not listed above, negative or above 27, ends up here. Such a kind converts
            // like the _ANY kinds instead of failing.
            default: {
                return String.valueOf(value);
            }
        }
    }
}
