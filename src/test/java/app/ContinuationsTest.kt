/*
 * Runs the continuation classes against a provider set up for the launcher package and checks
 * their results. fetch and placeOf wrap WeatherFetchContinuation so each case reads as the
 * distinct place ids it returned. The cases pin search matching, the argument mixes that weather
 * fetching accepts, fresh start results, query cancellation and TaskRunner's error handling.
 */
package app

import android.os.CancellationSignal
import app.coroutines.TaskRunner
import app.location2.ServiceStartContinuation
import app.query.QueryContinuation
import app.weather.LocationSearchContinuation
import app.weather.WeatherFetchContinuation
import forecast.Forecast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import steps.Step
import steps.StepProducer
import stubs.LAUNCHER
import stubs.providerFor

@RunWith(RobolectricTestRunner::class)
class ContinuationsTest {
    private val provider = providerFor(LAUNCHER)

    private fun fetch(lat: Double?, lon: Double?, locality: String?, region: String?) =
        runBlocking { WeatherFetchContinuation(provider, lat, lon, locality, region, "key").run() }

    @Suppress("UNCHECKED_CAST")
    private fun placeOf(forecasts: Any?) = (forecasts as List<Forecast>).map { it.locationId }.distinct()

    @Test
    fun locationSearchMatchesWholeNamesInAnyCase() = runBlocking<Unit> {
        val found = LocationSearchContinuation(provider, "VILNIUS", "LT").run()
        assertEquals(listOf("Vilnius, Vilniaus m. sav." to "vilnius"), found.map { it.label to it.value })
        // A partial name finds nothing here, though the provider's own location query matches
        // substrings.
        assertEquals(emptyList<Any>(), LocationSearchContinuation(provider, "Vil", "LT").run())
        assertThrows(NullPointerException::class.java) { runBlocking { LocationSearchContinuation(provider, "Vilnius", null).run() } }
    }

    @Test
    fun weatherFetchPicksItsBranchByArguments() {
        // Coordinates alone pick the nearby place; a locality code plus a region picks that place.
        assertEquals(listOf("Klaipėda"), placeOf(fetch(55.71, 21.15, null, null)))
        assertEquals(listOf("Šiauliai"), placeOf(fetch(null, null, "siauliai", "Šiauliai")))
        // Coordinates far from every place give an empty list here, while the provider's query
        // throws for the same point.
        assertEquals(emptyList<Any>(), fetch(55.70, 19.20, null, null))
        assertEquals(emptyList<Any>(), fetch(55.71, 21.15, null, "Klaipėda"))
        // Latitude without longitude gives null, not an empty list.
        assertNull(fetch(55.71, null, null, null))
        assertEquals(emptyList<Any>(), fetch(null, null, null, null))
    }

    @Test
    fun serviceStartGivesANewResult() = runBlocking {
        val start = ServiceStartContinuation(provider)
        assertNotSame(start.run(), start.run())
    }

    @Test
    fun queryRunsItsBlockUntilTheSignalCancelsIt() {
        assertEquals(42, runBlocking { QueryContinuation({ 42 }, CancellationSignal()).run(this) })
        // The signal is cancelled before run, so awaitCancellation ends with CancellationException
        // rather than hanging.
        val signal = CancellationSignal().apply { cancel() }
        assertThrows(CancellationException::class.java) {
            runBlocking { QueryContinuation<Int>({ awaitCancellation() }, signal).run(this) }
        }
    }

    @Test
    fun taskRunnerRunsEveryStepAndRethrowsTheFirstFailure() {
        val ran = mutableListOf<Int>()
        val first = IllegalStateException("1")
        val third = IllegalArgumentException("3")
        // Steps 0 and 2 throw and step 1 succeeds, which shows that a failure does not stop later
        // steps.
        val steps = listOf(first, null, third).mapIndexed { i, failure ->
            object : Step {
                override suspend fun cleanUp() {
                    ran.add(i)
                    failure?.let { throw it }
                }
            }
        }
        val producer = object : StepProducer {
            override suspend fun produce(block: suspend () -> Unit) = block()
        }
        val thrown = assertThrows(IllegalStateException::class.java) { runBlocking { TaskRunner().runAll(steps, producer) } }
        // The first failure is rethrown as the same object, later failures ride along as
        // suppressed, and every step ran in order.
        assertSame(first, thrown)
        assertArrayEquals(arrayOf<Throwable>(third), thrown.suppressed)
        assertEquals(listOf(0, 1, 2), ran)
    }
}
