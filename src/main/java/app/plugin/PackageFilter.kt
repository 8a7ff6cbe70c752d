package app.plugin

import kotlinx.coroutines.flow.FlowCollector

// Forwards whether the package is contained in each emitted set.
class PackageFilter(
    private val delegate: FlowCollector<Boolean>,
    private val packageName: String,
) : FlowCollector<PackageSet> {
    /**
     * Emits one Boolean per incoming set; the name match is exact and case-sensitive.
     */
    override suspend fun emit(results: PackageSet) {
        delegate.emit(packageName in results.packages)
    }
}
