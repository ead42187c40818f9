package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Stateless singleton shared by every available item; the scope stays untouched.
 */
private object AvailableItemSemantics : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        // No semantics properties are set here.
    }
}
