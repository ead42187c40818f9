package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Semantics block of the profile avatar; it sets no properties.
 */
internal object SettingsScreenProfile4_1_1 {

    /**
     * The body is empty, so the avatar gets no semantics properties.
     */
    operator fun invoke(semantics: SemanticsScope) {
    }
}
