/*
 * Contract to check for an app update and start one of the two UpdateType kinds.
 */
package com.garrotia.domain.repository

interface IInAppUpdateGateway {
    fun checkForUpdate()
    fun startUpdate(updateType: UpdateType)

    enum class UpdateType {
        FORCE_UPDATE, SOFT_UPDATE
    }
}
