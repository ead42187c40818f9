package com.garrotia.settings

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver must be a SettingsViewModel; invoke casts it and calls onLegalClicked.
 */
private class LegalClickReference(receiver: Any) : () -> Unit,
    FunctionReferenceImpl(
        0,
        receiver,
        SettingsViewModel::class.java,
        "onLegalClicked",
        "onLegalClicked()V",
        0
    ) {
    override fun invoke() {
        (receiver as SettingsViewModel).onLegalClicked()
    }
}
