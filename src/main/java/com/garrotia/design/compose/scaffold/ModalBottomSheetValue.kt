package com.garrotia.design.compose.scaffold

/**
 * States of a modal bottom sheet.
 */
enum class ModalBottomSheetValue {
    /**
     * Declaration order fixes ordinals, so reordering changes ordinal and compareTo results.
     */
    Expanded,
    HalfExpanded,
    Hidden
}
