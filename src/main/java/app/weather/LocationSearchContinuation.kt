/*
 * Returns loaded places whose name equals the query, ignoring case, each labelled as its name plus
 * its division.
 */
package app.weather

import com.caltarel.kvaesitsometeolt.KvaesitsoMeteoLT

class LocationSearchContinuation(
    private val lt: KvaesitsoMeteoLT,
    private val query: String,
    private val countryCode: String?,
) {
    suspend fun run(): List<LocationResult> {
        // A null countryCode throws NullPointerException before any lookup.
        countryCode!!
        return lt.loadPlaces()
            .filter { it.name.equals(query, ignoreCase = true) }
            .map { LocationResult(label = "${it.name}, ${it.administrativeDivision}", value = it.code) }
    }
}
