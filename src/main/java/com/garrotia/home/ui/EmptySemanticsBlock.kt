/*
 * A semantics block that sets no properties, usable wherever a semantics lambda is expected.
 */
package com.garrotia.home.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
