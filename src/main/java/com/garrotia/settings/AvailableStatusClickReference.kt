package com.garrotia.settings

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference: invoke casts the stored receiver to SettingsViewModel and calls
 * onAvailableStatusClicked, so other receiver types fail the cast.
 */
private class AvailableStatusClickReference(receiver: Any) : () -> Any?,
    FunctionReferenceImpl(
        0, receiver, SettingsViewModel::class.java, "onAvailableStatusClicked",
        "onAvailableStatusClicked()V", 0
    ) {
    override fun invoke() {
        (receiver as SettingsViewModel).onAvailableStatusClicked()
    }
}
