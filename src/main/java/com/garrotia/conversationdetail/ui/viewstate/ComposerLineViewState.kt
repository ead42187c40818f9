/*
 * Holds the display state for one line that can be picked in the composer: its name, flag and
 * capability icons, phone number, selection state and optional MMS and WhatsApp configuration.
 * Each Capability value carries its own icon drawable.
 */
package com.garrotia.conversationdetail.ui.viewstate

import androidx.annotation.DrawableRes
import com.garrotia.conversationdetail.R
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.WhatsappConfiguration
import com.garrotia.entity.reference.LineId

data class ComposerLineViewState(
    val id: LineId,
    val name: String,
    @DrawableRes val flagIcon: Int,
    val capabilities: Set<Capability>,
    val canSendSmsToPhoneNumber: Boolean,
    val isSelected: Boolean,
    val displayPhoneNumber: String,
    val mmsConfig: MmsConfiguration?,
    val whatsAppConfig: WhatsappConfiguration?
) {
    /**
     * Returns the same value as id, so both names give the same line.
     */
    val lineId: LineId get() = id

    enum class Capability(@DrawableRes val icon: Int) {
        SMS(R.drawable.ic_capability_sms),
        MMS(R.drawable.ic_capability_mms),
        WHATSAPP(R.drawable.ic_capability_whatsapp)
    }
}
