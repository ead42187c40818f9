/*
 * Shows a three-tab availability bar in which at most one tab is marked through its activated
 * state, with Online active at start. Clicking an inactive tab moves activation to it and emits
 * its view id on onTabItemSelected. That callbackFlow installs its click listeners only while it
 * is collected and removes them when collection ends; a second collector replaces the first one's
 * listeners.
 */
package com.garrotia.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

import unnamed.ViewAvailabilityTabBarBinding

class AvailabilityTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAvailabilityTabBarBinding.inflate(LayoutInflater.from(context), this)

    var onTabItemSelected: Flow<Int> = emptyFlow()

    private val tabs = arrayOf<View>(
        binding.tabOnline,
        binding.tabAuto,
        binding.tabDoNotDisturb,
    )

    // Id of the last activated tab, or 0 when none is active
    var selectedTab: Int
        get() = tabs.filter { it.isActivated }
            .map(View::getId)
            .lastOrNull() ?: 0
        set(selectedTabId) {
            // An id that matches no tab deactivates every tab, so the getter then returns 0.
            tabs.forEach {
                it.isActivated = it.id == selectedTabId
            }
        }

    init {
        binding.tabOnline.isActivated = true
        setupClickListeners()
    }

    private fun clearClickListeners() {
        tabs.forEach { it.setOnClickListener(null) }
    }

    private fun setupClickListeners() {
        onTabItemSelected = callbackFlow<Int> {
            tabs.forEach { tab ->
                tab.setOnClickListener {
                    // Clicking the tab that is already active changes nothing and emits nothing.
                    if (!it.isActivated) {
                        tabs.forEach { tabItem ->
                            tabItem.isActivated = tab == tabItem
                        }
                        trySend(it.id)
                    }
                }
            }
            // Suspends until the collector cancels, then detaches the listeners so clicks stop
            // changing tabs.
            awaitClose { clearClickListeners() }
        }
    }
}
