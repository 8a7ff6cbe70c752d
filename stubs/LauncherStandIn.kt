// Stand-in for the launcher that loads this plugin (the real host is not here). Run under
// Robolectric: mvn test -Dtest=LauncherStandIn -Dlaunch="getState content://..."
package stubs

import android.content.pm.PackageInfo
import android.net.Uri
import app.location2.PluginInstallContinuation
import app.query.PluginHost
import app.query.PluginManager
import com.caltarel.kvaesitsometeolt.KvaesitsoMeteoLT
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val AUTHORITY = "com.caltarel.kvaesitsometeolt.weather"
const val LAUNCHER = "org.example.launcher"

// The manifest's provider, with callingPackage as its caller, installed and granted as asked.
fun providerFor(callingPackage: String?, installed: Boolean = true, granted: Boolean = true): KvaesitsoMeteoLT {
    MeteoApiStub.server
    val context = RuntimeEnvironment.getApplication()
    if (installed) shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = callingPackage!! })
    if (granted) runBlocking { PluginInstallContinuation(PluginHost(PluginManager(context)), callingPackage!!).run() }
    val provider = context.contentResolver.acquireContentProviderClient(AUTHORITY)!!.use { it.localContentProvider } as KvaesitsoMeteoLT
    // Makes the provider report callingPackage as its caller. On a real device, Android fills this
    // in from the app that actually made the cross-process call, so it cannot be set this way.
    shadowOf(provider).setCallingPackage(callingPackage)
    return provider
}

@RunWith(RobolectricTestRunner::class)
class LauncherStandIn {
    @Test
    fun launch() {
        val provider = providerFor(LAUNCHER)
        for (request in System.getProperty("launch", "").split(' ').filter { it.isNotBlank() }) {
            println("> $request")
            try {
                if (request.startsWith("content://")) {
                    val cursor = provider.query(Uri.parse(request), null, null, null, null)
                    if (cursor == null) println("null")
                    cursor?.use {
                        while (it.moveToNext()) {
                            println((0 until it.columnCount).joinToString { i -> "${it.getColumnName(i)}=${it.getString(i)}" })
                        }
                    }
                } else {
                    val bundle = provider.call(request, null, null)
                    println(bundle?.keySet()?.joinToString { "$it=${bundle.get(it)}" })
                }
            } catch (e: Exception) {
                println(e)
            }
        }
    }
}
