/*
 * Serves weather forecasts and place search through a ContentProvider backed by an HTTPS JSON API.
 * query first checks that the caller is an authorized plugin host. The forecasts path then
 * resolves a place, by id or as the nearest place to lat/lon, and passes it to fetchForecasts. The
 * locations path filters the place list by name. Both results become cursors via buildCursor. The
 * place list is downloaded once and cached in places, which nearestPlace and the location search
 * share. call answers state, type and config requests as Bundles, and every write operation
 * throws.
 */
package com.caltarel.kvaesitsometeolt

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import columns.ForecastColumns
import columns.LocationColumns
import columns.toRow
import app.config.WeatherPluginConfig
import forecast.Forecast
import forecast.ForecastLocation
import forecast.HumidityInfo
import forecast.VisibilityInfo
import forecast.WindInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import meteo.ForecastResponse
import app.location.LocationMeteoLT
import permissions.PluginAccessChecker
import state.ReadyState
import state.getPluginState
import util.buildCursor
import util.getSunTimes
import util.toRadians
import weather.WeatherType
import java.net.URL
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@OptIn(ExperimentalSerializationApi::class)
class KvaesitsoMeteoLT: ContentProvider() {
    val config = WeatherPluginConfig()
    /**
     * A system property overrides the API root; every request appends its path to this value.
     */
    val baseUrl = System.getProperty("meteo.baseUrl") ?: "https://api.meteo.lt/v1"
    /**
     * ignoreUnknownKeys lets decoding succeed when responses carry fields the models do not
     * declare.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * An empty list means not loaded yet, so loadPlaces downloads again until a non-empty list
     * arrives.
     */
    var places = listOf<LocationMeteoLT>()

    override fun onCreate() = true

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        // Delegates to the Bundle overload, so selection, selection args and sort order are
        // ignored.
        return query(uri, projection, null, null)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        queryArgs: Bundle?,
        signal: CancellationSignal?
    ): Cursor? {
        // Returns no cursor when the provider has no context yet.
        val context = context ?: return null
        // Throws before any network work if the caller is missing or unauthorized.
        checkCallerPermission(context)

        if (uri.pathSegments.size == 1 && uri.pathSegments.first() == "forecasts") {
            val lat = uri.getQueryParameter("lat")?.toDoubleOrNull()
            val lon = uri.getQueryParameter("lon")?.toDoubleOrNull()
            val id = uri.getQueryParameter("id")
            val locationName = uri.getQueryParameter("location_name")
            val lang = uri.getQueryParameter("lang") ?: java.util.Locale.getDefault().language

            // The work runs in async so the cancellation signal can cancel the job; await then
            // throws CancellationException. A null result, when neither id nor both coordinates
            // are usable, returns a null cursor.
            val forecasts = runBlocking {
                val job = async {
                    // id wins over lat/lon; with no location_name the id serves as both label and
                    // place code.
                    val place = when {
                        id != null -> ForecastLocation(locationName ?: id, id)
                        lat != null && lon != null -> nearestPlace(lat, lon)
                        else -> null
                    }
                    place?.let { fetchForecasts(it) }
                }
                signal?.setOnCancelListener { job.cancel() }
                job.await()
            } ?: return null

            return buildCursor(ForecastColumns, forecasts) { it.toRow() }
        }

        if (uri.pathSegments.size == 1 && uri.pathSegments.first() == "locations") {
            // Without a query parameter no cursor is returned.
            val query = uri.getQueryParameter("query") ?: return null
            val lang = uri.getQueryParameter("lang") ?: java.util.Locale.getDefault().language

            val locations = runBlocking {
                val job = async {
                    // Case-insensitive substring match on the place name; for example, "kaun"
                    // matches "Kaunas", labelled as "name, division" with the place code.
                    loadPlaces()
                        .filter { it.name.contains(query, ignoreCase = true) }
                        .map { ForecastLocation("${it.name}, ${it.administrativeDivision}", it.code) }
                }
                signal?.setOnCancelListener { job.cancel() }
                job.await()
            }
            return buildCursor(LocationColumns, locations) { it.toRow() }
        }

        // Any other path, or more than one segment, yields no cursor.
        return null
    }

    /**
     * Writes are rejected; the provider is read-only, and getType also throws.
     */
    override fun insert(uri: Uri, contentValues: ContentValues?) : Uri {
        throw UnsupportedOperationException("This operation is not supported")
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        throw UnsupportedOperationException("This operation is not supported")
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String?>?
    ): Int {
        throw UnsupportedOperationException("This operation is not supported")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("This operation is not supported")
    }

    fun checkCallerPermission(context: Context) {
        // Throws IllegalArgumentException when the binder call has no identifiable calling
        // package.
        val callingPackage = callingPackage ?: throw IllegalArgumentException("No calling package")
        val accessChecker = PluginAccessChecker(context)
        val authorized = runBlocking {
            accessChecker.isPluginInstalledAndAuthorized(callingPackage)
        }
        if (!authorized) {
            throw SecurityException("Caller does not have permission to use plugins")
        }
    }

    /**
     * The first call downloads and decodes the place list, and later calls return the cached list.
     */
    fun loadPlaces(): List<LocationMeteoLT> {
        if (places.isEmpty()) {
            val connection = URL("$baseUrl/places").openConnection() as HttpsURLConnection
            connection.inputStream.use {
                places = json.decodeFromStream(it)
            }

            for (place in places) {
                place.administrativeDivision = place.administrativeDivision
                    .replace("miesto", "m.")
                    .replace("rajono", "r.")
                    .replace("savivaldyb\u0117", "sav.")
            }
        }
        return places
    }

    /**
     * Linear scan over all places for the smallest great-circle distance to lat/lon.
     */
    fun nearestPlace(lat: Double, lon: Double): ForecastLocation {
        val allPlaces = loadPlaces()
        // first() throws NoSuchElementException if the place list is empty.
        var closestPlace = allPlaces.first()
        var smallestDistance = Long.MAX_VALUE
        for (p in allPlaces) {
            val pLat = p.coordinates.latitude
            val pLon = p.coordinates.longitude
            // Haversine distance in metres (12742000 m is the Earth's diameter)
            val distance = 12742000 *
                    asin(sqrt(
                        sin((pLat.toRadians() - lat.toRadians()) / 2).pow(2) +
                        cos(lat.toRadians()) * cos(pLat.toRadians()) *
                        sin((pLon.toRadians() - lon.toRadians()) / 2).pow(2)
                    ))
            // The Double distance is compared against the Long minimum, which is then stored
            // truncated to whole metres.
            if (distance < smallestDistance) {
                smallestDistance = distance.toLong()
                closestPlace = p
            }
        }

        // Only places within 50 km count; a caller 60 000 m from every place gets
        // IllegalStateException.
        if (smallestDistance > 50_000) {
            throw IllegalStateException("User is too far to any forecast point")
        } else {
            return ForecastLocation("${closestPlace.name}, ${closestPlace.administrativeDivision}", closestPlace.code)
        }
    }

    /**
     * getState and getConfig check caller permission, while getType answers anyone; unknown
     * methods fall through to the base class, which returns null.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context ?: return null
        when (method) {
            "getState" -> {
                checkCallerPermission(context)
                val state = runBlocking {
                    getPluginState()
                }
                return when (state) {
                    is ReadyState -> Bundle().apply {
                        putString("type", "Ready")
                        putString("text", state.text)
                    }
                }
            }
            "getType" -> {
                return Bundle().apply {
                    putString("type", "Weather")
                }
            }
            "getConfig" -> {
                checkCallerPermission(context)
                return Bundle().apply {
                    putLong("minUpdateInterval", config.minUpdateInterval)
                    putBoolean("managedLocation", config.managedLocation)
                }
            }
            else -> return super.call(method, arg, extras)
        }
    }

    /**
     * Downloads the long-term forecast for place.code and turns each hourly entry into a Forecast
     * in response order.
     */
    fun fetchForecasts(place: ForecastLocation): ArrayList<Forecast> {
        val forecasts = ArrayList<Forecast>()

        val url = "$baseUrl/places/${place.code}/forecasts/long-term"
        val connection = URL(url).openConnection() as HttpsURLConnection
        val response = connection.inputStream.use {
            json.decodeFromStream<ForecastResponse>(it)
        }
        val hours = response.hours
        // An empty hours list throws instead of yielding an empty cursor.
        if (hours.isEmpty()) {
            throw IllegalStateException("Did not recieve any forecasts from the site")
        }

        // The creation time text carries no zone, so it is treated as UTC when converted to epoch
        // milliseconds below.
        val updateTime = LocalDateTime.parse(
            response.creationTime,
            DateTimeFormatter
                .ofPattern("yyyy-MM-dd HH:mm:ss")
                .withZone(ZoneOffset.UTC)
        )

        // Sun times are recomputed only when an hour's day-of-year differs from the last one, so
        // getSunTimes runs once per day rather than once per hour.
        var currentDate = LocalDateTime.now()
        var dayTime = getSunTimes(currentDate, response)

        for (hour in hours) {
            val date = LocalDateTime.parse(
                hour.time,
                DateTimeFormatter
                    .ofPattern("yyyy-MM-dd HH:mm:ss")
                    .withZone(ZoneOffset.UTC)
            )
            if (date.dayOfYear != currentDate.dayOfYear) {
                currentDate = date
                dayTime = getSunTimes(currentDate, response)
            }
            // For example, sunrise 05:40 rounds to 6 and sunset 20:10 rounds to 20, so hours 7 to
            // 19 are day and hours 6 and 20 count as night.
            val timeUTC  = date.hour
            // Night unless the hour lies strictly between sunrise and sunset, both rounded to the nearest hour
            val isNight = if (timeUTC > dayTime.sunrise!!.let { if (it.minute >= 30) it.plusHours(1) else it }.truncatedTo(ChronoUnit.HOURS).hour
                && timeUTC < dayTime.sunset!!.let { if (it.minute >= 30) it.plusHours(1) else it }.truncatedTo(ChronoUnit.HOURS).hour) false
            else true

            // Times become epoch milliseconds and Celsius becomes Kelvin, so 20 °C gives 293.15.
            // details turns a code like "light-rain" into "Light rain", with
            // "cloudy-with-sunny-intervals" shown as "Broken Clouds". Codes not listed map to
            // WeatherType.Unknown, and locationId is the response's place name.
            forecasts.add(
                Forecast(
                    time = date.toEpochSecond(ZoneOffset.UTC) * 1000,
                    timeOfCalculation = updateTime.toEpochSecond(ZoneOffset.UTC) * 1000,
                    temperature = hour.temperature + 273.15,
                    details = hour.code.replace("cloudy-with-sunny-intervals", "Broken Clouds").replace('-', ' ').replaceFirstChar(Char::uppercaseChar),
                    weatherType = when (hour.code) {
                        "clear" -> WeatherType.Clear
                        "freezing-rain" -> WeatherType.Sleet
                        "partly-cloudy" -> WeatherType.PartlyCloudy
                        "cloudy-with-sunny-intervals" -> WeatherType.BrokenClouds
                        "cloudy" -> WeatherType.Cloudy
                        "light-rain" -> WeatherType.Drizzle
                        "light-sleet" -> WeatherType.Sleet
                        "sleet" -> WeatherType.Sleet
                        "hail" -> WeatherType.Hail
                        "isolated-thunderstorms" -> WeatherType.ThunderstormWithRain
                        "thunder" -> WeatherType.Thunderstorm
                        "heavy-rain-with-thunderstorms" -> WeatherType.HeavyThunderstormWithRain
                        "thunderstorms" -> WeatherType.HeavyThunderstorm
                        "heavy-rain" -> WeatherType.Storm
                        "rain" -> WeatherType.Showers
                        "light-snow" -> WeatherType.Snow
                        "snow" -> WeatherType.Snow
                        "heavy-snow" -> WeatherType.Snow
                        "fog" -> WeatherType.Fog
                        else -> WeatherType.Unknown
                    },
                    isNight = isNight,
                    windInfo = WindInfo(
                        windspeed = hour.windSpeed
                    ),
                    precipitation = hour.precipitation,
                    humidityInfo = HumidityInfo(
                        humidity = hour.humidity
                    ),
                    pressure = hour.pressure,
                    visibilityInfo = VisibilityInfo(
                        visibility = hour.visibility,
                    ),
                    sealevel_pressure = hour.seaLevelPressure,
                    locationId = response.place.name
                )
            )
        }
        // The list holds one entry per hourly forecast from the response.
        return forecasts
    }
}
