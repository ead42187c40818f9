/*
 * SMS and MMS count as available only when the line has the capability and canSendSmsToPhoneNumber
 * is true. WhatsApp needs only its capability.
 */
package com.garrotia.conversationdetail.ui.viewstate

internal fun ComposerLineViewState.isMmsAvailable(): Boolean {
    return this.capabilities.contains(ComposerLineViewState.Capability.MMS)
            && canSendSmsToPhoneNumber
}

internal fun ComposerLineViewState.isSmsAvailable(): Boolean {
    return this.capabilities.contains(ComposerLineViewState.Capability.SMS)
            && canSendSmsToPhoneNumber
}

internal fun ComposerLineViewState.hasWhatsAppCapability(): Boolean {
    return this.capabilities.contains(ComposerLineViewState.Capability.WHATSAPP)
}
