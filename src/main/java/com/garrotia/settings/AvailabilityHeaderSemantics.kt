package com.garrotia.settings

import unnamed.SemanticsScope

/**
 * Stateless singleton, so one instance serves every availability header.
 */
private object AvailabilityHeaderSemantics : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        // No semantics properties are set here.
    }
}
