/*
 * Supplies a semantics block for the recordings list. When the block is applied to a node, it sets
 * no properties on it.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal val RecordingsSemantics: SemanticsPropertyReceiver.() -> Unit =
    {
    }
