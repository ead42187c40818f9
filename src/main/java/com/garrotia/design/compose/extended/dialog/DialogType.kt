/*
 * Three dialog kinds: positive, destructive or informative.
 */
package com.garrotia.design.compose.extended.dialog

enum class DialogType {
    POSITIVE,
    DESTRUCTIVE,
    INFORMATIVE
}
