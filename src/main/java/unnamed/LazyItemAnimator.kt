/*
 * Declares an extension for animating lazy-list items: appearing items fade in, position changes
 * animate, and removed items fade out, each by default with a spring of stiffness 400.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

interface LazyItemAnimator {
	fun Modifier.animateItem(
		fadeInSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400.0f),
		placementSpec: FiniteAnimationSpec<IntOffset> = spring(
			stiffness = 400.0f,
			visibilityThreshold = IntOffset.VisibilityThreshold
		),
		fadeOutSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400.0f)
	): Modifier
}
