/*
 * Spreads feature-flag work across four sources. A remote service fetches flags, and a local store
 * saves them and answers one kind of flag. The source in firebaseFeatureFlagDataSource answers
 * key-based flags and handles refresh. A GrowthBook data source answers flags by key string.
 * isFeatureEnabled picks the source from the flag's subtype.
 */
package com.garrotia.repository

import unnamed.ApiResult
import unnamed.FeatureFlag
import unnamed.FeatureFlagDataSource
import unnamed.FeatureFlagRepository3
import unnamed.FeatureFlagStore
import unnamed.FeatureFlagKey
import unnamed.FeatureFlagServiceApi
import unnamed.FeatureFlagType
import unnamed.FeatureFlags
import unnamed.GrowthBookFeatureFlag

class FeatureFlagRepository(
    private val remoteFeatureFlagDataSource: FeatureFlagServiceApi,
    private val localFeatureFlagDataSource: FeatureFlagStore,
    private val firebaseFeatureFlagDataSource: FeatureFlagRepository3,
    private val growthBookService: FeatureFlagDataSource
) : unnamed.FeatureFlagRepository {

    /**
     * Fetch feature flags from the remote backend.
     */
    override suspend fun getFeatureFlags(): ApiResult<FeatureFlags> {
        // The fetched result is returned unchanged and is not stored here, since only
        // saveFeatureFlags writes to the local store.
        return remoteFeatureFlagDataSource.fetchResults()
    }

    /**
     * Clearing runs the local store's refreshFlags first and then prefetchData on the
     * firebase-named source.
     */
    override suspend fun clearFeatureFlags() {
        localFeatureFlagDataSource.refreshFlags()
        firebaseFeatureFlagDataSource.prefetchData()
    }

    /**
     * Save the feature flags to a local datasource
     */
    override suspend fun saveFeatureFlags(featureFlags: FeatureFlags) {
        localFeatureFlagDataSource.setFeatureFlags(featureFlags)
    }

    /**
     * The when has no else branch, so these three subtypes must cover every FeatureFlagType. For a
     * GrowthBook flag, a null answer falls back to the flag's own value.
     */
    override suspend fun isFeatureEnabled(feature: FeatureFlagType): Boolean =
        when(feature) {
            is FeatureFlag -> localFeatureFlagDataSource.isFeatureFlagEnabled(feature)
            is FeatureFlagKey -> firebaseFeatureFlagDataSource.isFeatureEnabled(feature)
            is GrowthBookFeatureFlag -> growthBookService.isFeatureEnabled(feature.key.value) ?: feature.value
        }
  
    /**
     * The three calls go to the same source in a fixed order, and each suspending call finishes
     * before the next one starts.
     */
    override suspend fun refreshFeatureFlags() {
        firebaseFeatureFlagDataSource.refreshFeatureFlags()
        firebaseFeatureFlagDataSource.fetchConfig()
        firebaseFeatureFlagDataSource.syncState()
    }
}
