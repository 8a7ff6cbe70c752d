/*
 * Provides thirty shared conversion functions over boxed numbers, strings and booleans, all from
 * one class whose kind field selects a branch of invoke. A caller picks a ready-made CONVERTER_n
 * constant and calls invoke with one argument. The chosen branch either looks up an enum constant
 * by name, encodes the value to JSON text, decodes JSON text, or renders the value with
 * String.valueOf. Every JSON branch goes through the shared Serialization.json instance with a
 * nullable serializer, so null travels as the JSON literal null. Instances keep no state besides
 * kind.
 */
package app.convert;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import app.json.Serialization;

// Each instance is one conversion function chosen by kind: enum lookup by name, JSON encoding, JSON decoding or toString.
public final class PrimitiveConverter implements Function1 {
    /**
     * The number in each name equals the kind passed to the constructor, and what a kind does is
     * set only by the switch in invoke, with no numeric pattern: for example, kind 2 encodes a
     * Long while kind 13 decodes one.
     */
    public static final PrimitiveConverter CONVERTER_0 = new PrimitiveConverter(0);
    public static final PrimitiveConverter CONVERTER_1 = new PrimitiveConverter(1);
    public static final PrimitiveConverter CONVERTER_2 = new PrimitiveConverter(2);
    public static final PrimitiveConverter CONVERTER_3 = new PrimitiveConverter(3);
    public static final PrimitiveConverter CONVERTER_4 = new PrimitiveConverter(4);
    public static final PrimitiveConverter CONVERTER_5 = new PrimitiveConverter(5);
    public static final PrimitiveConverter CONVERTER_6 = new PrimitiveConverter(6);
    public static final PrimitiveConverter CONVERTER_7 = new PrimitiveConverter(7);
    public static final PrimitiveConverter CONVERTER_8 = new PrimitiveConverter(8);
    public static final PrimitiveConverter CONVERTER_9 = new PrimitiveConverter(9);
    public static final PrimitiveConverter CONVERTER_10 = new PrimitiveConverter(10);
    public static final PrimitiveConverter CONVERTER_11 = new PrimitiveConverter(11);
    public static final PrimitiveConverter CONVERTER_12 = new PrimitiveConverter(12);
    public static final PrimitiveConverter CONVERTER_13 = new PrimitiveConverter(13);
    public static final PrimitiveConverter CONVERTER_14 = new PrimitiveConverter(14);
    public static final PrimitiveConverter CONVERTER_15 = new PrimitiveConverter(15);
    public static final PrimitiveConverter CONVERTER_16 = new PrimitiveConverter(16);
    public static final PrimitiveConverter CONVERTER_17 = new PrimitiveConverter(17);
    public static final PrimitiveConverter CONVERTER_18 = new PrimitiveConverter(18);
    public static final PrimitiveConverter CONVERTER_19 = new PrimitiveConverter(19);
    public static final PrimitiveConverter CONVERTER_20 = new PrimitiveConverter(20);
    public static final PrimitiveConverter CONVERTER_21 = new PrimitiveConverter(21);
    public static final PrimitiveConverter CONVERTER_22 = new PrimitiveConverter(22);
    public static final PrimitiveConverter CONVERTER_23 = new PrimitiveConverter(23);
    public static final PrimitiveConverter CONVERTER_24 = new PrimitiveConverter(24);
    public static final PrimitiveConverter CONVERTER_25 = new PrimitiveConverter(25);
    public static final PrimitiveConverter CONVERTER_26 = new PrimitiveConverter(26);
    public static final PrimitiveConverter CONVERTER_27 = new PrimitiveConverter(27);
    public static final PrimitiveConverter CONVERTER_28 = new PrimitiveConverter(28);
    public static final PrimitiveConverter CONVERTER_29 = new PrimitiveConverter(29);
    /**
     * Selects the branch of invoke and is fixed at construction; values 0 to 28 have their own
     * case, while 29 and any other value, negatives included, fall to the default branch.
     */
    public final int kind;

    /**
     * Accepts any int without a range check, so an unlisted kind is not rejected but handled by
     * the default branch, which decodes a nullable Boolean.
     */
    public PrimitiveConverter(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Enum branch: returns the first constant whose toString equals value under
                // null-tolerant equality, or null when none does.
                String value = (String) obj;
                // getEnumConstants yields null when the class is not an enum type; the check then
                // skips the loop and the branch returns null.
                Object[] enumConstants = Double.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 1:
                // Encodes a nullable Double to JSON text, e.g. 2.5 becomes "2.5" and null becomes
                // "null"; obj must be a Double or null.
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 2:
                // Long encoding sits at kind 2, apart from its decoding counterpart at kind 13;
                // for example, 60000L becomes "60000".
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), obj);
            case 3:
                // Decodes JSON text into a Double or null, e.g. "2.5" gives 2.5 and "null" gives
                // null; text the Json instance cannot parse throws instead of returning a value.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 4:
                // String.valueOf accepts null and returns the text null, so this branch takes any
                // input.
                return String.valueOf(obj);
            case 5: {
                String value = (String) obj;
                // Same name lookup as kind 0, run against Integer's enum constants.
                Object[] enumConstants = Integer.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 6:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), obj);
            case 7:
                // Decodes JSON text into an Integer or null, e.g. "42" gives 42.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), (String) obj);
            case 8:
                return String.valueOf(obj);
            case 9: {
                String value = (String) obj;
                // Kinds 9 to 12 repeat the Integer behavior of kinds 5 to 8 exactly, so both
                // constants of each pair give the same result.
                Object[] enumConstants = Integer.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 10:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), obj);
            case 11:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), (String) obj);
            case 12:
                return String.valueOf(obj);
            case 13:
                // This is the only branch that decodes a Long, e.g. "60000" gives 60000L; its
                // encoder is kind 2.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), (String) obj);
            case 14: {
                String value = (String) obj;
                // Kinds 14, 18 and 22 each run this same lookup against String's enum constants.
                Object[] enumConstants = String.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 15:
                // Encodes a nullable String as a JSON string literal, so the text abc becomes
                // "abc" with the quotes included, and null becomes the bare literal null.
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), obj);
            case 16:
                // Reverses kind 15: the quoted JSON "abc" gives the text abc, and "null" gives
                // null.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (String) obj);
            case 17:
                return String.valueOf(obj);
            case 18: {
                String value = (String) obj;
                Object[] enumConstants = String.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 19:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), obj);
            case 20:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (String) obj);
            case 21:
                return String.valueOf(obj);
            case 22: {
                String value = (String) obj;
                Object[] enumConstants = String.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 23:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), obj);
            case 24:
                // In the third String group the order differs: kind 24 renders text and kind 25
                // decodes, so this group has two String.valueOf kinds, 24 and 26.
                return String.valueOf(obj);
            case 25:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (String) obj);
            case 26:
                return String.valueOf(obj);
            case 27: {
                String value = (String) obj;
                // Boolean group: this lookup, then kind 28 encodes and the default branch decodes,
                // so true becomes "true" and back.
                Object[] enumConstants = Boolean.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 28:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), obj);
            default:
                // Reached by kind 29 and by any kind outside 0 to 28, so an unlisted kind decodes
                // a nullable Boolean from obj, e.g. "true" gives true.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), (String) obj);
        }
    }
}
