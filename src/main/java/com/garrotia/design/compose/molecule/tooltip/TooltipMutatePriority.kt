/*
 * Three tooltip mutation priorities, with ordinals following the declared order.
 */
package com.garrotia.design.compose.molecule.tooltip

enum class TooltipMutatePriority {
    Default,
    UserInput,
    PreventUserInput
}
