/*
 * Drives the content provider as the launcher would, through query and call on content URIs. rows
 * turns a cursor into one column-to-text map per row and closes the cursor, or gives null when the
 * provider returns none. The cases pin forecast rows, coordinate lookup, location search, the call
 * methods, caller checks and unsupported writes.
 */
package com.caltarel.kvaesitsometeolt

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AUTHORITY
import stubs.LAUNCHER
import stubs.providerFor
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class KvaesitsoMeteoLTTest {
    private fun uri(path: String) = Uri.parse("content://$AUTHORITY/$path")

    private fun KvaesitsoMeteoLT.rows(path: String): List<Map<String, String?>>? =
        query(uri(path), null, null, null, null)?.use { c: Cursor ->
            buildList { while (c.moveToNext()) add(c.columnNames.associateWith { c.getString(c.getColumnIndexOrThrow(it)) }) }
        }

    @Test
    fun forecastsByIdGiveOneRowPerHourInKelvinWithReadableDetails() {
        val rows = providerFor(LAUNCHER).rows("forecasts?id=kaunas&location_name=Kaunas")!!
        assertEquals(48, rows.size)
        assertEquals(listOf("Kaunas"), rows.map { it["locationId"] }.distinct())
        // Kelvin: 270.65 minus 273.15 is -2.5 °C.
        assertEquals(270.65, rows[0]["temperature"]!!.toDouble(), 1e-9)
        // details holds readable text and weatherType the enum name; light rain maps to Drizzle
        // and freezing rain to Sleet.
        assertEquals(listOf("Clear", "Broken Clouds", "Light rain", "Heavy snow", "Fog", "Freezing rain"), rows.take(6).map { it["details"] })
        assertEquals(listOf("Clear", "BrokenClouds", "Drizzle", "Snow", "Fog", "Sleet"), rows.take(6).map { it["weatherType"] })
        // In Lithuania 00 UTC is night and 11 UTC day, whatever the season.
        val nightByHour = rows.associate { Instant.ofEpochMilli(it["time"]!!.toLong()).atZone(ZoneOffset.UTC).hour to it["isNight"] }
        assertEquals("1", nightByHour[0])
        assertEquals("0", nightByHour[11])
    }

    @Test
    fun forecastsByCoordinatesTakeTheNearestPlaceWithin50Km() {
        val provider = providerFor(LAUNCHER)
        // This point is about 7 km from Kaunas's coordinates, well within the 50 km limit.
        assertEquals("Kaunas", provider.rows("forecasts?lat=54.95&lon=23.85")!![0]["locationId"])
        assertEquals("Nemenčinė", provider.rows("forecasts?lat=54.84&lon=25.45")!![0]["locationId"])
        // A point beyond 50 km of every place throws; with no lat and lon there is no cursor at
        // all.
        assertThrows(IllegalStateException::class.java) { provider.rows("forecasts?lat=55.70&lon=19.20") }
        assertNull(provider.rows("forecasts"))
    }

    @Test
    fun locationSearchMatchesSubstringsInAnyCaseWithShortDivisions() {
        val provider = providerFor(LAUNCHER)
        // Search is case-insensitive on substrings, and names carry the division in short form.
        assertEquals(
            listOf(
                mapOf("name" to "Vilnius, Vilniaus m. sav.", "code" to "vilnius"),
                mapOf("name" to "Vilkaviškis, Vilkaviškio r. sav.", "code" to "vilkaviskis"),
            ),
            provider.rows("locations?query=VIL"),
        )
        assertNull(provider.rows("locations"))
    }

    @Test
    fun callAnswersStateTypeAndConfig() {
        val provider = providerFor(LAUNCHER)
        val state = provider.call("getState", null, null)!!
        assertEquals("Ready", state.getString("type"))
        assertEquals("Weather", provider.call("getType", null, null)!!.getString("type"))
        val config = provider.call("getConfig", null, null)!!
        assertEquals(60000L, config.getLong("minUpdateInterval"))
        // The default of true shows that the key is present and false, not missing.
        assertEquals(false, config.getBoolean("managedLocation", true))
    }

    @Test
    fun onlyAnInstalledGrantedCallerPasses() {
        // A caller that is installed but not granted, or granted but not installed, is refused
        // with SecurityException.
        assertThrows(SecurityException::class.java) { providerFor("org.example.other", granted = false).rows("locations?query=a") }
        assertThrows(SecurityException::class.java) { providerFor("org.example.gone", installed = false).call("getConfig", null, null) }
        // With no caller, getState throws while getType still answers, so getType is not behind
        // the caller check.
        val anonymous = providerFor(null, installed = false, granted = false)
        assertThrows(IllegalArgumentException::class.java) { anonymous.call("getState", null, null) }
        assertEquals("Weather", anonymous.call("getType", null, null)!!.getString("type"))
    }

    @Test
    fun writesAndGetTypeAreUnsupported() {
        val provider = providerFor(LAUNCHER)
        val uri = uri("forecasts")
        assertThrows(UnsupportedOperationException::class.java) { provider.insert(uri, ContentValues()) }
        assertThrows(UnsupportedOperationException::class.java) { provider.update(uri, ContentValues(), null, null) }
        assertThrows(UnsupportedOperationException::class.java) { provider.delete(uri, null, null) }
        assertThrows(UnsupportedOperationException::class.java) { provider.getType(uri) }
    }
}
