package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Semantics block of the profile list item; it sets no properties.
 */
internal object SettingsScreenProfile2_1 {

    /**
     * The body is empty, so no semantics properties are added.
     */
    operator fun invoke(semantics: SemanticsScope) {
    }
}
