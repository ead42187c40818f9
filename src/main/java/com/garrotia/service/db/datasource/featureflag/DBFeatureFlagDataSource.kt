/*
 * Stores feature flags through a DAO: a batch of flags is mapped row by row and inserted, a single
 * override becomes one flag row, and a lookup reads the row by flag name.
 */
package com.garrotia.service.db.datasource.featureflag

import com.garrotia.service.db.dao.featureflag.FeatureFlagDao
import unnamed.FeatureFlag
import unnamed.FeatureFlagMapper
import unnamed.FeatureFlagStore
import unnamed.FeatureFlags

class DBFeatureFlagDataSource(
    private val dao: FeatureFlagDao,
    private val mapper: FeatureFlagMapper,
) : FeatureFlagStore {

    // Removes every stored flag.
    override suspend fun refreshFlags() {
        dao.deleteAll()
    }

    override suspend fun setFeatureFlags(featureFlags: FeatureFlags) {
        dao.insertAll(featureFlags.flags.map(mapper::map))
    }

    override suspend fun setFlagOverride(key: String, value: Boolean) {
        dao.insert(FeatureFlag(name = key, enabled = value))
    }

    override suspend fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean {
        // A flag with no stored row, or whose row is disabled, reads as false; only a stored true
        // value enables it.
        return dao.getFeatureFlag(featureFlag.name)?.enabled == true
    }
}
