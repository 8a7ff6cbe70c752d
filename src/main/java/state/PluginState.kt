/*
 * Always reports ready, with one fixed description.
 */
package state

sealed class PluginState

class ReadyState(val text: String) : PluginState()

suspend fun getPluginState(): PluginState = ReadyState("Forecasts from meteo.lt")
