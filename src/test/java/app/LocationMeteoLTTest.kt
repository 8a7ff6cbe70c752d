/*
 * Decodes a place object through PlaceSerializer, checks a nested coordinate, round-trips the
 * place, and expects failure when fields are missing.
 */
package app

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import meteo.PlaceSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LocationMeteoLTTest {
    private val serializer = PlaceSerializer
    /**
     * ignoreUnknownKeys skips keys the class lacks but still fails on missing required ones, which
     * the last assertion relies on.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun placeObjectsDecodeAndEncode() {
        val text = """{"code":"kaunas","name":"Kaunas","administrativeDivision":"Kauno miesto savivaldybė","countryCode":"LT","coordinates":{"latitude":54.89821,"longitude":23.90448}}"""
        val place = json.decodeFromString(serializer, text)
        assertEquals("Kauno miesto savivaldybė", place.administrativeDivision)
        assertEquals(23.90448, place.coordinates.longitude, 0.0)
        assertEquals(place, json.decodeFromString(serializer, json.encodeToString(serializer, place)))
        assertThrows(SerializationException::class.java) {
            // Coordinates and countryCode are both absent here.
            json.decodeFromString(serializer, """{"code":"kaunas","name":"Kaunas","administrativeDivision":"x"}""")
        }
    }
}
