package com.garrotia.design.compose.extended.dialog

import unnamed.ColumnScope
import unnamed.MultiSelectionTopBarScope

/**
 * Exposes a [MultiSelectionTopBarScope] as a [ColumnScope] by delegating every member to it.
 */
class ColumnScopeWrapper(private val scope: MultiSelectionTopBarScope) : ColumnScope, MultiSelectionTopBarScope by scope {

    companion object {
        /**
         * Each call allocates a new wrapper, but all members still resolve to this same receiver
         * scope.
         */
        fun MultiSelectionTopBarScope.create(): ColumnScope = ColumnScopeWrapper(this)
    }
}
