/*
 * Extension functions that give views press feedback and click handling. The state tint and theme
 * ripple helpers set background or foreground drawables directly. click turns clicks into a Flow,
 * and debounceOnClick collects that flow in a lifecycle scope so a burst of taps runs the action
 * once. The small wrappers near the end all route to setRippleForeground.
 */
package com.garrotia.design.extensions

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner

fun View.setStateColors(
    @ColorInt defaultColor: Int,
    @ColorInt pressedColor: Int,
    @ColorInt selectedColor: Int,
) {
    // ColorStateList uses the first entry whose states match, so selected wins over pressed, and
    // the empty set must come last as the default. A view that is both selected and pressed gets
    // selectedColor.
    val states: Array<IntArray> = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf()
    )
    // Colors are given in the same order as states, so each color pairs with the state set at the
    // same index.
    val colors = intArrayOf(selectedColor, pressedColor, defaultColor)
    ViewCompat.setBackgroundTintList(this, ColorStateList(states, colors))
}

/**
 * Installing the listener replaces any click listener already on the view, and awaitClose clears
 * it when the collector is cancelled.
 */
fun View.click(): Flow<Unit> = callbackFlow {
    setOnClickListener {
        trySend(Unit)
    }

    awaitClose {
        setOnClickListener(null)
    }
}

/**
 * The action runs only after 300 ms with no further click. For taps at 0 ms and 200 ms, one action
 * runs at about 500 ms. Without a given scope or a view tree lifecycle owner, nothing is collected
 * and clicks do nothing.
 */
fun View.debounceOnClick(
    lifecycleCoroutineScope: LifecycleCoroutineScope? = null,
    action: () -> Unit
) {
    (lifecycleCoroutineScope ?: findViewTreeLifecycleOwner()?.lifecycleScope)?.let { scope ->
        click()
            .debounce(300L)
            .onEach { action() }
            .launchIn(scope)
    }
}

fun View.setBorderlessBackground() {
    val outValue = TypedValue()
    // The theme attribute resolves to a drawable resource id, which is then applied as the
    // background.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setBorderlessForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

fun View.setRippleBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setRippleForeground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}

/** The press feedback of a list item: the ripple over its content. */
fun View.enableItemClickFeedback() = setRippleForeground()

/** The press feedback of a card: the ripple over [view]'s content. */
fun applyClickFeedback(view: View) = view.setRippleForeground()

/** Shows this view (VISIBLE). */
fun View.show() {
    visibility = View.VISIBLE
}

/** The press feedback of a clickable text or button: the ripple over it. */
fun View.enableClickFeedback() = setRippleForeground()

/** The press feedback of a card's inner content: the ripple over [view]. */
fun applyChildClickFeedback(view: View) = view.setRippleForeground()
