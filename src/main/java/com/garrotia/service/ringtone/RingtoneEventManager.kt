/*
 * Forwards each ringtone-name update to the RingtonePicker delegate reached through the router and
 * passes the name on unchanged.
 */
package com.garrotia.service.ringtone

import com.garrotia.navigation.IRouter
import unnamed.RingtoneEventHandler
import unnamed.RingtonePicker

class RingtoneEventManager(
    private val router: IRouter,
) : RingtoneEventHandler {
    override fun onRingtoneNameUpdated(ringtoneName: String) {
        router.withDelegate<RingtonePicker> {
            it.setRingtoneName(ringtoneName)
        }
    }
}
