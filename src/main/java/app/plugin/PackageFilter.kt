package app.plugin

import app.query.PluginFilter

// Forwards whether the package is contained in each emitted set.
class PackageFilter(
    private val delegate: PluginFilter<Boolean>,
    private val packageName: String,
) : PluginFilter<PackageSet> {
    /**
     * Emits one Boolean per incoming set; the name match is exact and case-sensitive.
     */
    override suspend fun emit(results: PackageSet) {
        delegate.emit(packageName in results.packages)
    }
}
