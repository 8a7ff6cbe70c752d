// Stand-in for the meteo.lt API v1, which is not reachable here: serves GET /v1/places and
// GET /v1/places/{code}/forecasts/long-term over HTTPS on localhost from meteo-data.json.
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.net.ssl.HttpsURLConnection

object MeteoApiStub : Dispatcher() {
    private val data = Json.parseToJsonElement(javaClass.getResource("/meteo-data.json")!!.readText()).jsonObject
    private val places = data.getValue("places").jsonArray
    private val hours = data.getValue("hours").jsonArray
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val forecastPath = Regex("/v1/places/([^/]+)/forecasts/long-term")

    // Starts the server once, trusts its certificate and points the provider's setting at it.
    val server: MockWebServer by lazy {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory(),
        )
        MockWebServer().apply {
            useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory())
            dispatcher = MeteoApiStub
            start()
            System.setProperty("meteo.baseUrl", "https://localhost:$port/v1")
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        if (path == "/v1/places") return MockResponse(200, body = places.toString())
        val code = forecastPath.matchEntire(path)?.groupValues?.get(1)
        val place = places.firstOrNull { it.jsonObject.getValue("code").jsonPrimitive.content == code }
            ?: return MockResponse(404, body = """{"error":{"code":404,"message":"Not found"}}""")
        val now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
        val forecast = buildJsonObject {
            put("place", place)
            put("forecastType", JsonPrimitive("long-term"))
            put("forecastCreationTimeUtc", JsonPrimitive(now.format(timeFormat)))
            // Builds 48 hourly steps starting at the current UTC hour and copies hours[i %
            // hours.size] into each, so with 24 rows step 30 reuses row 6. The real service sends
            // computed forecasts, not rows repeated from a file.
            put("forecastTimestamps", JsonArray((0 until 48).map { i ->
                buildJsonObject {
                    put("forecastTimeUtc", JsonPrimitive(now.plusHours(i.toLong()).format(timeFormat)))
                    hours[i % hours.size].jsonObject.forEach { (key, value) -> put(key, value) }
                }
            }))
        }
        return MockResponse(200, body = forecast.toString())
    }
}
