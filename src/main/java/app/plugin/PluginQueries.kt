package app.plugin

import app.query.PluginFilter

class PackageSet(val packages: Set<String>)

// Asks whether the package is granted; results, if given, receives the answer too.
class PluginQuery(val packageName: String, val results: PluginFilter<Boolean>?)

// Asks whether the package is installed; results, if given, receives the answer too.
class PluginLoadQuery(val packageName: String, val results: PluginFilter<Boolean>?)
