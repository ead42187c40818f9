package com.garrotia.design.compose.extended.dialog

import unnamed.MultiSelectionTopBarScope

/** Makes a dialog action's slot scope from the row scope of the button it fills. */
object ButtonSlotScope {
    fun from(scope: MultiSelectionTopBarScope): ColumnScopeWrapper = ColumnScopeWrapper(scope)
}
