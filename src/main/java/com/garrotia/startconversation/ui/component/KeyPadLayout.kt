package com.garrotia.startconversation.ui.component

import androidx.compose.ui.unit.Dp

/**
 * The KeyPad's layout for the space it is given, as [KeyPadConstraints.computeLayout] builds it:
 * the key size, whether the letters under the digits show, and the gaps between keys.
 */
data class KeyPadLayout(
    val keySize: Dp,
    val isCaptionVisible: Boolean,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
)
