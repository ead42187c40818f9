/*
 * Declares suspend storage operations for feature flags; insertAll by default passes each list
 * element to insert in list order.
 */
package com.garrotia.service.db.dao.featureflag

import unnamed.FeatureFlag

interface FeatureFlagDao {

    suspend fun deleteAll()

    suspend fun insertAll(featureFlags: List<FeatureFlag>) {
        featureFlags.forEach {
            insert(it)
        }
    }

    suspend fun insert(line: FeatureFlag)

    suspend fun getFeatureFlag(name: String): FeatureFlag?
}
