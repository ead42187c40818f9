package com.garrotia.settings

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference: invoke casts the stored receiver to SettingsViewModel and calls
 * onAutomaticStatusClicked, so any other receiver type fails the cast.
 */
private class AutomaticStatusClickReference(receiver: Any) : () -> Any?,
    FunctionReferenceImpl(
        0,
        receiver,
        SettingsViewModel::class.java,
        "onAutomaticStatusClicked",
        "onAutomaticStatusClicked()V",
        0
    ) {
    override fun invoke() {
        (receiver as SettingsViewModel).onAutomaticStatusClicked()
    }
}
