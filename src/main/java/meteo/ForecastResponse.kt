/*
 * Maps the forecast JSON onto typed properties, with SerialName giving the API keys shorter
 * property names. PlaceSerializer forwards every call to the generated LocationMeteoLT serializer
 * by Kotlin delegation, and the annotation on place makes decoding use it.
 */
package meteo

import app.location.LocationMeteoLT
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The place object is the same as in /places: read it with LocationMeteoLT's own serializer.
@Suppress("UNCHECKED_CAST")
object PlaceSerializer : KSerializer<LocationMeteoLT> by LocationMeteoLT.Companion.serializer() as KSerializer<LocationMeteoLT>

// The long-term forecast document of the meteo.lt API v1.
@Serializable
class ForecastResponse(
    @Serializable(with = PlaceSerializer::class)
    val place: LocationMeteoLT,
    @SerialName("forecastCreationTimeUtc") val creationTime: String,
    @SerialName("forecastTimestamps") val hours: List<Hour>,
) {
    /**
     * Keys without SerialName, such as windSpeed, must match the JSON exactly; pressure and
     * visibility may be absent and become null, while any other missing key fails decoding.
     */
    @Serializable
    class Hour(
        @SerialName("forecastTimeUtc") val time: String,
        @SerialName("airTemperature") val temperature: Double,
        @SerialName("conditionCode") val code: String,
        val windSpeed: Double,
        @SerialName("totalPrecipitation") val precipitation: Double,
        @SerialName("relativeHumidity") val humidity: Double,
        val seaLevelPressure: Double,
        val pressure: Double? = null,
        val visibility: Double? = null,
    )
}
