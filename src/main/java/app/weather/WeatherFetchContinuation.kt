package app.weather

import com.caltarel.kvaesitsometeolt.KvaesitsoMeteoLT

// Picks the lookup from the given arguments: coordinates alone use the
// nearest place, a region with a locality is looked up directly; any other
// partial input yields null, no input an empty list.

class WeatherFetchContinuation(
    private val lt: KvaesitsoMeteoLT,
    private val latitude: Double?,
    private val longitude: Double?,
    private val locality: String?,
    private val region: String?,
    private val apiKey: String?,
) {
    suspend fun run(): Any? {
        // Throws NullPointerException when apiKey is null, before any branch runs.
        apiKey!!
        return when {
            // Branch order matters: once a region is given, coordinates never reach the
            // nearest-place lookup.
            latitude != null && longitude != null && region == null -> {
                try {
                    lt.fetchForecasts(lt.nearestPlace(latitude, longitude))
                } catch (e: IllegalStateException) {
                    emptyList<Any>()
                }
            }

            locality != null && region != null -> {
                lt.fetchForecasts(
                    LocationResult(region, locality),
                )
            }

            // Reached only when locality is null, because region plus locality matches the earlier
            // branch.
            region != null && latitude != null && longitude != null -> {
                LocationPoint(
                    region = region,
                    latitude = latitude,
                    longitude = longitude,
                )
                emptyList<Any>()
            }

            latitude != null || longitude != null || locality != null -> {
                null
            }

            else -> emptyList<Any>()
        }
    }
}
