/*
 * Supplies a semantics block that sets no properties, so invoking it changes nothing.
 */
package com.garrotia.messaging

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ConversationItemSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
