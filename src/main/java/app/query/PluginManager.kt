/*
 * Keeps granted package names as a string set under one key of the private plugin_access
 * preferences, and answers whether a package is granted or installed. packageSet and savePackages
 * alone touch that key, both for PluginManager and for the awaitResult functions, which write to
 * whatever store the request carries. Grants outlive the manager, so a new one on the same context
 * sees them.
 */
package app.query

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import app.convert.PluginInstallRequest
import app.convert.PluginRemoveRequest
import app.plugin.PackageFilter
import app.plugin.PackageSet
import app.plugin.PluginLoadQuery
import app.plugin.PluginQuery

class PluginHost(val delegate: Any)

private const val GRANTED = "granted"

/**
 * With emptySet as the default, an absent key reads as an empty set rather than null.
 */
private fun SharedPreferences.packageSet() = PackageSet(getStringSet(GRANTED, emptySet())!!)

/**
 * commit writes synchronously and returns whether the write succeeded, and that result becomes
 * awaitResult's answer.
 */
private fun SharedPreferences.savePackages(packages: Set<String>) = edit().putStringSet(GRANTED, packages).commit()

// Answers plugin queries from the packages granted access, kept in the plugin's own preferences.
class PluginManager(private val context: Context) {
    val source: SharedPreferences = context.getSharedPreferences("plugin_access", Context.MODE_PRIVATE)

    // Whether the package is granted; the answer also goes to the query's results, if any.
    suspend fun update(query: PluginQuery): Boolean {
        var granted = false
        // granted stays false unless PackageFilter's callback runs during emit, before the return
        // reads it.
        PackageFilter({ granted = it; query.results?.emit(it) }, query.packageName).emit(source.packageSet())
        return granted
    }

    // Whether the package is installed; the answer also goes to the query's results, if any.
    suspend fun update(query: PluginLoadQuery): Boolean {
        val installed = try {
            context.packageManager.getPackageInfo(query.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        query.results?.emit(installed)
        return installed
    }
}

// Grants the request's package: adds it to the stored set; true once the set holds it.
suspend fun awaitResult(request: PluginInstallRequest): Boolean =
    request.source.savePackages(request.source.packageSet().packages + request.packageName)

// Revokes the request's package: drops it from the stored set; true once the set is saved.
suspend fun awaitResult(request: PluginRemoveRequest): Boolean =
    request.source.savePackages(request.source.packageSet().packages - request.packageName)
