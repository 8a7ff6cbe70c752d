/*
 * Checks converter pairs by round trip, encoding a value and decoding it back, and pins exact
 * one-way outputs such as quoted enum names and the text null. Each round trip needs an encoder
 * paired with its own decoder, so a mismatched pair fails even if each side works alone.
 */
package app

import app.convert.PrimitiveConverter
import app.convert.ScalarConverter
import app.convert.ValueConverter
import model.Mode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ConvertersTest {
    /**
     * assertEquals uses equals, so 7 must come back as an Int and 1.5 as a Double; a decoder
     * giving another numeric type fails.
     */
    private fun roundTrip(encode: (Any?) -> Any?, decode: (Any?) -> Any?, value: Any?) =
        assertEquals(value, decode(encode(value)))

    @Test
    fun valueConverterKinds() {
        roundTrip(ValueConverter.ENUM_CANDY::apply, ValueConverter.ENUM_CANDY_R::apply, Mode.AUTO)
        roundTrip(ValueConverter.CATPPUCCIN_CANDY::apply, ValueConverter.CATPPUCCIN_CANDY_R::apply, 5L)
        roundTrip(ValueConverter.CATPPUCCIN_CANDY::apply, ValueConverter.CATPPUCCIN_CANDY_R::apply, null)
        roundTrip(ValueConverter.LATENCYFLEX_CANDY::apply, ValueConverter.LATENCYFLEX_CANDY_R::apply, 2.5)
        roundTrip(ValueConverter.LSFG_CANDY::apply, ValueConverter.LSFG_CANDY_R::apply, "a \"b\"")
        // Enums encode as a quoted JSON string; decoding by name is case-sensitive, so on gives
        // null instead of throwing.
        assertEquals("\"ON\"", ValueConverter.ENUM_CANDY.apply(Mode.ON))
        assertEquals(Mode.ON, ValueConverter.ENUM_FROZEN.apply("ON"))
        assertNull(ValueConverter.ENUM_FROZEN.apply("on"))
        assertEquals("5", ValueConverter.LONG_ANY.apply(5L))
        assertEquals("null", ValueConverter.BOOLEAN_ANY.apply(null))
        // The enum decoder throws on null, though the CATPPUCCIN_CANDY pair carries null through.
        assertThrows(NullPointerException::class.java) { ValueConverter.ENUM_CANDY_R.apply(null) }
    }

    @Test
    fun primitiveConverterKinds() {
        roundTrip(PrimitiveConverter.CONVERTER_28::invoke, PrimitiveConverter.CONVERTER_29::invoke, true)
        roundTrip(PrimitiveConverter.CONVERTER_6::invoke, PrimitiveConverter.CONVERTER_7::invoke, 7)
        roundTrip(PrimitiveConverter.CONVERTER_1::invoke, PrimitiveConverter.CONVERTER_3::invoke, 1.5)
        roundTrip(PrimitiveConverter.CONVERTER_15::invoke, PrimitiveConverter.CONVERTER_16::invoke, "abc")
        assertEquals(5L, PrimitiveConverter.CONVERTER_13.invoke("5"))
        assertNull(PrimitiveConverter.CONVERTER_27.invoke("true"))
        assertEquals("1.5", PrimitiveConverter.CONVERTER_4.invoke(1.5))
    }

    @Test
    fun scalarConverterKinds() {
        roundTrip(ScalarConverter.CONVERTER_18::invoke, ScalarConverter.CONVERTER_19::invoke, 7)
        roundTrip(ScalarConverter.CONVERTER_1::invoke, ScalarConverter.CONVERTER_2::invoke, -0.25)
        // Decimal text fails the integer decoder rather than being cut to 7.
        assertThrows(Exception::class.java) { ScalarConverter.CONVERTER_19.invoke("7.5") }
        assertNull(ScalarConverter.CONVERTER_21.invoke("1"))
        assertEquals("null", ScalarConverter.CONVERTER_29.invoke(null))
    }
}
