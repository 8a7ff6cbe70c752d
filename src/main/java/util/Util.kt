/*
 * Helpers for building cursors from lists and for finding sunrise and sunset at a forecast's
 * place.
 */
package util

import android.database.Cursor
import android.database.MatrixCursor
import astronomy.SunTimes
import meteo.ForecastResponse
import java.time.LocalDateTime
import java.time.ZoneOffset

fun Double.toRadians() = Math.toRadians(this)

fun <T> buildCursor(columns: Array<String>, items: List<T>, toRow: (T) -> Array<Any?>): Cursor =
    MatrixCursor(columns, items.size).apply { items.forEach { addRow(toRow(it)) } }

// Sunrise and sunset in UTC on the date's day, at the forecast place's coordinates.
fun getSunTimes(date: LocalDateTime, forecastResponse: ForecastResponse): SunTimes {
    val coordinates = forecastResponse.place.coordinates
    // The search starts at the date's UTC midnight; toLocalDateTime keeps the UTC clock time and
    // drops the zone.
    val times = org.shredzone.commons.suncalc.SunTimes.compute()
        .on(date.toLocalDate().atStartOfDay(ZoneOffset.UTC))
        .at(coordinates.latitude, coordinates.longitude)
        .execute()
    return SunTimes(times.rise?.toLocalDateTime(), times.set?.toLocalDateTime())
}
