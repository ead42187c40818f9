/*
 * Hold states built from two flags, held and pending, covering every combination.
 */
package com.garrotia.entity

enum class HoldStatus(val isHeld: Boolean, val isPending: Boolean) {
    UNHOLD(false, false),

    UNHOLD_PENDING(false, true),

    HELD(true, false),

    HELD_PENDING(true, true)
}
