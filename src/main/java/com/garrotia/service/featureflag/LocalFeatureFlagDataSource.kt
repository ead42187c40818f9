/*
 * Moves local feature flag overrides from SharedPreferences into FeatureFlagStore, after setting
 * up debug flags in debug builds. The copy runs only when every known flag has a stored
 * preference. Afterwards the preferences are cleared, so a later run finds nothing and skips the
 * copy.
 */
package com.garrotia.service.featureflag

import android.content.SharedPreferences
import androidx.core.content.edit

import unnamed.DebugFeatureFlags
import unnamed.FeatureFlag
import unnamed.FeatureFlagStore
import unnamed.LocalFeatureFlag
import unnamed.SuspendRunnable
import unnamed.getTitle
import unnamed.preference

class LocalFeatureFlagDataSource(
    private val isDebug: Boolean,
    private val sharedPreferences: SharedPreferences,
    private val dBFeatureFlag: FeatureFlagStore,
) : SuspendRunnable {
  override suspend fun invoke() {
    if (isDebug) {
        DebugFeatureFlags.initialize()
    }

    // Check that all the feature flags are stored in the preferences
    if (!areAllFlagsStored()) {
        // If even one flag is unset, nothing is copied or cleared.
        return
    }
    // Copy all the feature flags to database
    FeatureFlag.allFlags().forEach { featureFlag: LocalFeatureFlag ->
        val flag = sharedPreferences.preference(featureFlag.getTitle(), featureFlag.defaultValue).get()
        val key = featureFlag.getTitle()
        val value = flag
        dBFeatureFlag.setFlagOverride(featureFlagKey = key, enabled = value)
    }
    // Clear old preferences
    val editor = sharedPreferences.edit()
    // Clears every key in these SharedPreferences, not only the flag keys.
    clearPreferences()
    editor.apply()
  }

  /**
   * With an empty flag list, all returns true, so nothing is copied but the preferences are still
   * cleared.
   */
  private fun areAllFlagsStored(): Boolean =
      FeatureFlag.allFlags().all { featureFlag: LocalFeatureFlag ->
          sharedPreferences.preference(featureFlag.getTitle(), featureFlag.defaultValue).isSet()
      }

  suspend fun clearPreferences() {
      sharedPreferences.edit { clear() }
  }
}
