/*
 * Callback that offers its captured constraint set to the channel without suspending.
 */
package com.garrotia.conversationdetail.ui

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class MediasConstraintLayoutSend(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        // The result is ignored, so a rejected send drops the set.
        channel.trySend(constraintSet)
    }
}
