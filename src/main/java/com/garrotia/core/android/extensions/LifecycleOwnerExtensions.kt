/*
 * Helpers that observe a Flow or LiveData only while a lifecycle is active. collectOnLifecycle
 * starts collecting each time the Fragment reaches state and cancels when it falls below. The
 * LiveData helpers differ only in the owner they pass.
 */
package com.garrotia.core.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Fragment.collectOnLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<T>,
    onCollect: (T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect {
                onCollect(it)
            }
        }
    }
}

/**
 * Use when we need a [LifecycleOwner] to do observation.
 */
fun <T, R> LifecycleOwner.observeWithOwner(liveData: LiveData<T>, block: (T) -> R) {
    liveData.observe(this) { block(it) }
}

fun <T, R> Fragment.observeInFragment(liveData: LiveData<T>, block: (T) -> R) {
    // viewLifecycleOwner throws IllegalStateException if called while the Fragment has no view.
    liveData.observe(viewLifecycleOwner) { block(it) }
}
