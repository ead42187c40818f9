package com.garrotia.settings

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver must be a SettingsViewModel; invoke casts it and calls openLicense.
 */
private class LegalClickReference(receiver: Any) : () -> Any?,
    FunctionReferenceImpl(
        0,
        receiver,
        SettingsViewModel::class.java,
        "openLicense",
        "openLicense()V",
        0
    ) {
    override fun invoke() {
        (receiver as SettingsViewModel).openLicense()
    }
}
