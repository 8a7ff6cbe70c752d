/*
 * Passes a lookup query for one package to the host manager's update and returns its result.
 */
package app.plugin

import app.query.PluginHost
import app.query.PluginManager

class PluginLookupContinuation(
    private val host: PluginHost,
    private val pluginPackage: String,
) {
    /**
     * Throws ClassCastException when host.delegate is not a PluginManager.
     */
    suspend fun run(): Any? = (host.delegate as PluginManager).update(
        PluginQuery(pluginPackage, null),
    )
}
