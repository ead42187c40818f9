/*
 * Consumes queued constraint sets and animates between them by alternating between two constraint
 * slots. Each new set goes into the slot opposite the one shown, progress animates to that end,
 * then direction flips and the listener runs. The loop ends only when the channel closes.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateMediasConstraints(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    for (constraintToAnimate in channel) {
        // Jump to the most recently queued constraint set, if any
        val newConstraintSet = channel.tryReceive().getOrNull() ?: constraintToAnimate
        // A set equal to the one currently shown is skipped, with no animation and no listener
        // call.
        if (newConstraintSet !=
            if (direction.intValue == 1) startConstraint.value else endConstraint.value
        ) {
            if (direction.intValue == 1) {
                endConstraint.value = newConstraintSet
            } else {
                startConstraint.value = newConstraintSet
            }
            // Suspends until the animation ends, so later queued sets wait; e.g. direction 1 fills
            // endConstraint, animates to 1, then flips direction to 0.
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
