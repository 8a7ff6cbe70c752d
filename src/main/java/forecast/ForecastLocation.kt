package forecast

// A place that forecasts can be fetched for: its display name and its meteo.lt code.
open class ForecastLocation(val name: String, val code: String)
