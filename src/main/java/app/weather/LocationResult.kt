/*
 * Results hand label and value to ForecastLocation as its name and code.
 */
package app.weather

import forecast.ForecastLocation

class LocationResult(val label: String, val value: String) : ForecastLocation(label, value)

data class LocationPoint(val region: String, val latitude: Double, val longitude: Double)
