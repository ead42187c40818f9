package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Stateless singleton shared by every automatic item; the scope stays untouched.
 */
private object AutomaticItemSemantics : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        // No semantics properties are set here.
    }
}
