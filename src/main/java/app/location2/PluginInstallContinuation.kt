/*
 * Awaits the result of an install request for one plugin package, built from the host manager's
 * source.
 */
package app.location2

import app.convert.PluginInstallRequest
import app.query.PluginHost
import app.query.PluginManager
import app.query.awaitResult

class PluginInstallContinuation(
    private val host: PluginHost,
    private val pluginPackage: String,
) {
    /**
     * The cast throws ClassCastException unless host.delegate is a PluginManager.
     */
    suspend fun run(): Any? = awaitResult(
        PluginInstallRequest((host.delegate as PluginManager).source, pluginPackage),
    )
}
