/*
 * Values passed to PluginManager and PackageFilter: a granted-package set and two single-package
 * questions, each with an optional answer receiver.
 */
package app.plugin

import kotlinx.coroutines.flow.FlowCollector

class PackageSet(val packages: Set<String>)

// Asks whether the package is granted; results, if given, receives the answer too.
class PluginQuery(val packageName: String, val results: FlowCollector<Boolean>?)

// Asks whether the package is installed; results, if given, receives the answer too.
class PluginLoadQuery(val packageName: String, val results: FlowCollector<Boolean>?)
