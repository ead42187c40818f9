/*
 * Base row state; each Type ordinal selects the adapter's view holder.
 */
package com.garrotia.call.filter.common

abstract class ICallFilterViewState(
    val type: Type,
    open val id: String,
    open var isSelected: Boolean
) {
    enum class Type {
        CALL_TYPES, TEAMMATES, LINES
    }
}
