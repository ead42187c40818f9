/*
 * Holds display state for a line with an Int id, a name, a flag icon and capabilities. Its
 * Capability is a separate enum from ComposerLineViewState's.
 */
package com.garrotia.conversationdetail.ui.viewstate

import androidx.annotation.DrawableRes
import com.garrotia.conversationdetail.R

data class LineViewState(
    val id: Int,
    val name: String,
    @DrawableRes val flagIcon: Int,
    val capabilities: Set<Capability>
) {
    enum class Capability(@DrawableRes val icon: Int) {
        SMS(R.drawable.ic_capability_sms),
        MMS(R.drawable.ic_capability_mms),
        WHATSAPP(R.drawable.ic_capability_whatsapp)
    }
}
