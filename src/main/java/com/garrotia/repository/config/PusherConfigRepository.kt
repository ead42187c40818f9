package com.garrotia.repository.config

import unnamed.ConfigRepository
import unnamed.ConfigDataSource
import unnamed.LocalConfigDataSource
import unnamed.ApiResult
import unnamed.WabaConfig

/**
 * A config repository that delegates remote calls to a remote data source and stores new
 * configs in a local data source when their key changes.
 */
class PusherConfigRepository(private val remoteDataSource: ConfigDataSource, private val localDataSource: LocalConfigDataSource) : ConfigRepository {
    override val key: String
        get() = localDataSource.defaultNumber

    override suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig>) -> Unit) {
        // Only successful results reach onNewConfig; failures are dropped.
        remoteDataSource.observeConfig { result ->
            if (result is ApiResult.Success) {
                // Saved before the callback runs, so the listener already sees the stored config.
                saveIfChanged(result.value)
                onNewConfig(result)
            }
        }
    }

    override suspend fun getConfig(): ApiResult<WabaConfig> {
        val result = remoteDataSource.getConfig()
        if (result is ApiResult.Success) {
            saveIfChanged(result.value)
        }
        return result
    }

    /**
     * A config is stored only when its key differs from the stored default number, so a repeated
     * config with the same key never overwrites local data.
     */
    private fun saveIfChanged(newConfig: WabaConfig) {
        if (localDataSource.defaultNumber != newConfig.appKey) {
            localDataSource.saveConfig(newConfig)
        }
    }
}
