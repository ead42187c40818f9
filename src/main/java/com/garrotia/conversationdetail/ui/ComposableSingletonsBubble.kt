package com.garrotia.conversationdetail.ui

import androidx.compose.runtime.Composable
import unnamed.ColumnLayoutScope

/**
 * The backticked `lambda-1` name breaks the property naming rule, so that check is suppressed.
 */
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsBubble {
    // Empty content: the bubble renders nothing in this slot.
    @JvmField
    val `lambda-1`: @Composable ColumnLayoutScope.() -> Unit = {}
}
