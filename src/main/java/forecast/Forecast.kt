/*
 * Plain holders of one forecast hour's values, flattened into cursor rows by Forecast.toRow.
 */
package forecast

class WindInfo(val windspeed: Double)

class HumidityInfo(val humidity: Double)

/**
 * Visibility, like Forecast.pressure, may be null, matching the optional fields of
 * ForecastResponse.Hour; toRow passes that null into the cell.
 */
class VisibilityInfo(val visibility: Double?)

// One hour of a place's forecast, as the provider hands it to the launcher.
class Forecast(
    val time: Long,
    val timeOfCalculation: Long,
    val temperature: Double,
    val details: String,
    val weatherType: weather.WeatherType,
    val isNight: Boolean,
    val windInfo: WindInfo,
    val precipitation: Double,
    val humidityInfo: HumidityInfo,
    val pressure: Double?,
    val visibilityInfo: VisibilityInfo,
    val sealevel_pressure: Double,
    val locationId: String,
)
