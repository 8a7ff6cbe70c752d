/*
 * Provides thirty shared conversion functions for nullable numbers, most of them over Double, from
 * one class whose kind field picks the branch in invoke. A caller takes a CONVERTER_n constant and
 * passes one argument. The branch either looks up an enum constant by name, encodes the value to
 * JSON through the shared Serialization.json, decodes JSON text back, or renders the value with
 * String.valueOf. The kinds form repeated groups of these four steps, but not in a fixed order, so
 * each kind's behavior must be read from its case. Instances keep no state besides kind.
 */
package app.convert;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.IntSerializer;

import app.json.Serialization;

// Each instance is one conversion function chosen by kind: enum lookup by name, JSON encoding, JSON decoding or toString.
public final class ScalarConverter implements Function1 {
    /**
     * The number in each name is the kind passed in. Double groups start at kinds 0, 4, 8, 13, 22
     * and 26, Integer occupies 17 to 20, and Long appears only in the lookup at 21.
     */
    public static final ScalarConverter CONVERTER_0 = new ScalarConverter(0);
    public static final ScalarConverter CONVERTER_1 = new ScalarConverter(1);
    public static final ScalarConverter CONVERTER_2 = new ScalarConverter(2);
    public static final ScalarConverter CONVERTER_3 = new ScalarConverter(3);
    public static final ScalarConverter CONVERTER_4 = new ScalarConverter(4);
    public static final ScalarConverter CONVERTER_5 = new ScalarConverter(5);
    public static final ScalarConverter CONVERTER_6 = new ScalarConverter(6);
    public static final ScalarConverter CONVERTER_7 = new ScalarConverter(7);
    public static final ScalarConverter CONVERTER_8 = new ScalarConverter(8);
    public static final ScalarConverter CONVERTER_9 = new ScalarConverter(9);
    public static final ScalarConverter CONVERTER_10 = new ScalarConverter(10);
    public static final ScalarConverter CONVERTER_11 = new ScalarConverter(11);
    public static final ScalarConverter CONVERTER_12 = new ScalarConverter(12);
    public static final ScalarConverter CONVERTER_13 = new ScalarConverter(13);
    public static final ScalarConverter CONVERTER_14 = new ScalarConverter(14);
    public static final ScalarConverter CONVERTER_15 = new ScalarConverter(15);
    public static final ScalarConverter CONVERTER_16 = new ScalarConverter(16);
    public static final ScalarConverter CONVERTER_17 = new ScalarConverter(17);
    public static final ScalarConverter CONVERTER_18 = new ScalarConverter(18);
    public static final ScalarConverter CONVERTER_19 = new ScalarConverter(19);
    public static final ScalarConverter CONVERTER_20 = new ScalarConverter(20);
    public static final ScalarConverter CONVERTER_21 = new ScalarConverter(21);
    public static final ScalarConverter CONVERTER_22 = new ScalarConverter(22);
    public static final ScalarConverter CONVERTER_23 = new ScalarConverter(23);
    public static final ScalarConverter CONVERTER_24 = new ScalarConverter(24);
    public static final ScalarConverter CONVERTER_25 = new ScalarConverter(25);
    public static final ScalarConverter CONVERTER_26 = new ScalarConverter(26);
    public static final ScalarConverter CONVERTER_27 = new ScalarConverter(27);
    public static final ScalarConverter CONVERTER_28 = new ScalarConverter(28);
    public static final ScalarConverter CONVERTER_29 = new ScalarConverter(29);
    /**
     * Chooses the branch in invoke; 0 to 28 have their own cases, and any other value, negatives
     * included, takes the default String.valueOf branch.
     */
    public final int kind;

    /**
     * There is no range check, so an unlisted kind is accepted and later renders its argument with
     * String.valueOf.
     */
    public ScalarConverter(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Returns the first enum constant whose toString equals value, or null when there
                // is none.
                String value = (String) obj;
                // getEnumConstants returns null for a class that is not an enum type, and this
                // check turns that case into a null result instead of a loop over a null array.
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
                // Encodes a nullable Double, e.g. 2.5 becomes "2.5" and null becomes "null"; obj
                // must be a Double or null.
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 2:
                // Decodes a nullable Double from JSON text, e.g. "2.5" gives 2.5; text the Json
                // instance cannot parse throws rather than returning null.
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 3:
                // String.valueOf accepts null and gives the text null, so this branch takes any
                // argument.
                return String.valueOf(obj);
            case 4: {
                String value = (String) obj;
                // Kinds 4 to 7 repeat kinds 0 to 3 exactly, with the same Double lookup, encoding,
                // decoding and text steps.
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
            case 5:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 6:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 7:
                return String.valueOf(obj);
            case 8: {
                String value = (String) obj;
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
            case 9:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 10:
                // In the group starting at kind 8 the order changes: kind 10 renders text, kind 11
                // decodes, and kind 12 renders text again, so this group spans five kinds.
                return String.valueOf(obj);
            case 11:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 12:
                return String.valueOf(obj);
            case 13: {
                String value = (String) obj;
                // Kinds 13 to 16 return to the lookup, encode, decode and text order for Double.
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
            case 14:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 15:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 16:
                return String.valueOf(obj);
            case 17: {
                String value = (String) obj;
                // This is the only Integer group: lookup at 17, encoding at 18, decoding at 19
                // (e.g. "42" gives 42), and text at 20.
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
            case 18:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), obj);
            case 19:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), (String) obj);
            case 20:
                return String.valueOf(obj);
            case 21: {
                String value = (String) obj;
                // Long appears only in this lookup. No kind encodes or decodes a Long, and kind 22
                // starts a new Double group.
                Object[] enumConstants = Long.class.getEnumConstants();
                if (enumConstants != null) {
                    for (Object constant : enumConstants) {
                        if (Intrinsics.areEqual(constant.toString(), value)) {
                            return constant;
                        }
                    }
                }
                return null;
            }
            case 22: {
                String value = (String) obj;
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
            case 23:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 24:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            case 25:
                return String.valueOf(obj);
            case 26: {
                String value = (String) obj;
                // Kinds 26 to 28 form the last Double group; its String.valueOf step is the
                // default branch rather than a numbered case.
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
            case 27:
                return Serialization.json.encodeToString((KSerializer) BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), obj);
            case 28:
                return Serialization.json.decodeFromString(BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), (String) obj);
            default:
                // Reached by kind 29 and by any kind outside 0 to 28, and turns obj into text,
                // e.g. 2.5 gives "2.5" and null gives "null".
                return String.valueOf(obj);
        }
    }
}
