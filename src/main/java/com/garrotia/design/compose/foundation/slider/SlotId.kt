package com.garrotia.design.compose.foundation.slider

/**
 * Enum that defines slider's slot identifiers.
 */
internal enum class SlotId {
    /**
     * Keys that tell the thumb's layout slot apart from the slider's.
     */
    Thumb,
    Slider
}
