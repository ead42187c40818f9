/*
 * Fragment helpers for running a delayed block in the fragment's lifecycle scope, finding an
 * enclosing BottomSheetModal and showing short toasts from string resources.
 */
package com.garrotia.core.android.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garrotia.design.modal.BottomSheetModal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs in lifecycleScope, so the wait and the block are cancelled once the fragment's lifecycle is
 * destroyed; the returned Job can cancel it sooner, and the block runs on Main unless another
 * dispatcher is given.
 */
fun Fragment.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
) = lifecycleScope.launch(dispatcher) {
    delay(durationInMillis)
    block()
}

/**
 * Checks only the immediate parent; returns null when there is none or it is not a
 * BottomSheetModal.
 */
internal fun Fragment.getParentBottomSheetModal(): BottomSheetModal? = parentFragment as? BottomSheetModal

/**
 * Does nothing and returns null while the fragment has no context.
 */
internal fun Fragment.showToast(
    @StringRes message: Int
) = context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }

fun Fragment.showToastMessage(
    @StringRes message: Int
) = context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
