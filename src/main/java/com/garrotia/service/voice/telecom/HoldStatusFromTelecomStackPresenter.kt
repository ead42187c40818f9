/*
 * Sends a hold status back to the telephony side by passing it to the HoldableDelegate that the
 * router supplies through withDelegate.
 */
package com.garrotia.service.voice.telecom

import com.garrotia.entity.HoldStatus
import com.garrotia.navigation.IRouter
import unnamed.HoldStatusPresenter
import unnamed.HoldableDelegate

internal class HoldStatusFromTelecomStackPresenter(private val router: IRouter) : HoldStatusPresenter {

    override fun revertTelephonyStackHoldStatus(statusToRevertTo: HoldStatus) {
        router.withDelegate<HoldableDelegate> {
            it.setHoldStatus(statusToRevertTo)
        }
    }
}
