/*
 * Exercises the grant store and the installed check through the continuation classes under
 * Robolectric. Grants made through one PluginManager are read through another, which shows they
 * persist in preferences. Lookups must match names exactly, and revocation is confirmed through
 * the answer that PluginManager.update emits.
 */
package app

import android.content.pm.PackageInfo
import app.location2.PluginInstallContinuation
import app.plugin.PackageFilter
import app.plugin.PackageSet
import app.plugin.PluginLoadContinuation
import app.plugin.PluginLookupContinuation
import app.plugin.PluginQuery
import app.plugin.PluginRemoveContinuation
import app.query.PluginHost
import app.query.PluginManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginAccessTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun grantsOutlastTheManagerAndLookupsAreExact() = runBlocking {
        PluginInstallContinuation(PluginHost(PluginManager(context)), "org.example.a").run()
        val host = PluginHost(PluginManager(context))
        assertEquals(true, PluginLookupContinuation(host, "org.example.a").run())
        // A different case, or a bare prefix of the granted name, is not granted.
        assertEquals(false, PluginLookupContinuation(host, "org.example.A").run())
        assertEquals(false, PluginLookupContinuation(host, "org.example").run())
        assertEquals(true, PluginRemoveContinuation(host, "org.example.a").run())
        // The collector records each answer, so a single false shows the revocation was saved.
        val answers = mutableListOf<Boolean>()
        (host.delegate as PluginManager).update(PluginQuery("org.example.a", FlowCollector { answers.add(it) }))
        assertEquals(listOf(false), answers)
    }

    @Test
    fun loadAnswersWhetherThePackageIsInstalled() = runBlocking {
        // Robolectric's shadow package manager makes getPackageInfo find this name; names not
        // installed this way are unknown.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "org.example.a" })
        val host = PluginHost(PluginManager(context))
        assertEquals(true, PluginLoadContinuation(host, "org.example.a").run())
        assertEquals(false, PluginLoadContinuation(host, "org.example.b").run())
    }

    @Test
    fun packageFilterEmitsMembershipOfEachSet() = runBlocking {
        val answers = mutableListOf<Boolean>()
        // One filter takes several sets in turn and emits one answer per set.
        val filter = PackageFilter(FlowCollector { answers.add(it) }, "org.example.a")
        filter.emit(PackageSet(setOf("org.example.a", "org.example.b")))
        filter.emit(PackageSet(setOf("ORG.EXAMPLE.A")))
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun aHostWithoutAPluginManagerFails() {
        // Any delegate but a PluginManager makes these continuations throw ClassCastException
        // rather than answer false.
        val host = PluginHost(context)
        assertThrows(ClassCastException::class.java) { runBlocking { PluginLookupContinuation(host, "a.b").run() } }
        assertThrows(ClassCastException::class.java) { runBlocking { PluginInstallContinuation(host, "a.b").run() } }
    }
}
