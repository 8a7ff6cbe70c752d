/*
 * Awaits the result of a remove request for one plugin package, built from the host manager's
 * source.
 */
package app.plugin

import app.convert.PluginRemoveRequest
import app.query.PluginHost
import app.query.PluginManager
import app.query.awaitResult

class PluginRemoveContinuation(
    private val host: PluginHost,
    private val pluginPackage: String,
) {
    /**
     * The cast throws ClassCastException unless host.delegate is a PluginManager.
     */
    suspend fun run(): Any? = awaitResult(
        PluginRemoveRequest((host.delegate as PluginManager).source, pluginPackage),
    )
}
