/*
 * Column names for the forecast and location cursors, with toRow functions that fill rows in the
 * same order for buildCursor.
 */
package columns

import forecast.Forecast
import forecast.ForecastLocation

/**
 * The order must match Forecast.toRow; changing one without the other puts values under the wrong
 * column names.
 */
val ForecastColumns = arrayOf(
    "time", "timeOfCalculation", "temperature", "details", "weatherType", "isNight", "windSpeed",
    "precipitation", "humidity", "pressure", "visibility", "seaLevelPressure", "locationId",
)

val LocationColumns = arrayOf("name", "code")

// Values in the order of ForecastColumns; the weather type as its name, night as 1 or 0.
fun Forecast.toRow(): Array<Any?> = arrayOf(
    time, timeOfCalculation, temperature, details, weatherType.name, if (isNight) 1 else 0,
    windInfo.windspeed, precipitation, humidityInfo.humidity, pressure, visibilityInfo.visibility,
    sealevel_pressure, locationId,
)

fun ForecastLocation.toRow(): Array<Any?> = arrayOf(name, code)
