/*
 * Checks that SingleLiveEvent hands each value to one observer: two observers are registered on
 * the same owner and only the first sees either value.
 */
package com.garrotia.core.android.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private val owner = object : LifecycleOwner {
        // RESUMED from the start makes both observers active, so setting a value dispatches at
        // once.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eachValueReachesOnlyOneObserverOnce() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()
        event.observe(owner) { seen += "first:$it" }
        event.observe(owner) { seen += "second:$it" }

        event.value = "a"
        event.value = "b"

        // Trace: "a" and "b" each reach the first observer, and the second gets nothing.
        assertEquals(listOf("first:a", "first:b"), seen)
    }
}
