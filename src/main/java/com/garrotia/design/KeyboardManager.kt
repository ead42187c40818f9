/*
 * Reports whether the keyboard looks open, and its height, by measuring the window after each
 * global layout pass. The constructor registers the manager as a lifecycle observer and adds a
 * listener to the decor view. On every pass, that listener compares the content view's visible
 * frame with the display height and calls exactly one callback, so the callbacks repeat even when
 * nothing changed. onDestroy swaps both callbacks for no-ops before removing the listener.
 */
package com.garrotia.design

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardManager(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,

    private var onKeyboardOpened: (Int) -> Unit,
    private var onKeyboardClosed: () -> Unit,
) : DefaultLifecycleObserver {
    private lateinit var visibleRectangleArea: Rect
    private var keyboardHeight = 0
    private val decorView: View = activity.window.decorView
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        val content = ActivityCompat.requireViewById<View>(activity, android.R.id.content)

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardState(content)
        }

        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun updateKeyboardState(content: View) {
        val rect = Rect()
        content.getWindowVisibleDisplayFrame(rect)
        visibleRectangleArea = rect

        val screenHeight = decorView.context.resources.displayMetrics.heightPixels
        // For example, a 2000 px screen with a visible bottom at 1200 gives 800. That is above the
        // 300 threshold, so onKeyboardOpened(800) runs.
        val heightDiff = screenHeight - visibleRectangleArea.bottom
        keyboardHeight = heightDiff

        // The keyboard is considered open when it covers more than 15% of the screen height
        val isKeyboardVisible = heightDiff > screenHeight * 0.15

        if (isKeyboardVisible) {
            onKeyboardOpened(keyboardHeight)
        } else {
            onKeyboardClosed()
        }
    }

    /**
     * Can be called before destruction to stop updates while keeping the callbacks.
     */
    fun removeLayoutListener() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onKeyboardOpened = {}
        onKeyboardClosed = {}
        removeLayoutListener()
    }
}
