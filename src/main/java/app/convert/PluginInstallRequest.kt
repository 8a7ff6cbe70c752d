/*
 * Carry a preferences store and a package name for awaitResult to grant or revoke.
 */
package app.convert

import android.content.SharedPreferences

class PluginInstallRequest(val source: SharedPreferences, val packageName: String)

class PluginRemoveRequest(val source: SharedPreferences, val packageName: String)
