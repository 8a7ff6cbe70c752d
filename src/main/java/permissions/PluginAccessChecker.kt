/*
 * Passes a caller only when the installed check and then the grant lookup, made through a fresh
 * PluginManager, both answer exactly true; && skips the lookup for packages that are not
 * installed.
 */
package permissions

import android.content.Context
import app.plugin.PluginLoadContinuation
import app.plugin.PluginLookupContinuation
import app.query.PluginHost
import app.query.PluginManager

class PluginAccessChecker(private val context: Context) {
    suspend fun isPluginInstalledAndAuthorized(packageName: String): Boolean {
        val host = PluginHost(PluginManager(context))
        return PluginLoadContinuation(host, packageName).run() == true &&
            PluginLookupContinuation(host, packageName).run() == true
    }
}
