package com.garrotia.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

/**
 * Stateless singleton, so one instance serves every availability header.
 */
private object AvailabilityHeaderSemantics : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        // No semantics properties are set here.
    }
}
