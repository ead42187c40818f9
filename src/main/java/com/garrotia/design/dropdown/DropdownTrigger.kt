/*
 * Chooses whether a dropdown opens on a click or a long click.
 */
package com.garrotia.design.dropdown

enum class DropdownTrigger {
    CLICK,
    LONG_CLICK
}
