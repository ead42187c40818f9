/*
 * Exposes the view model's tab handler as a callback that takes the next section, then the current
 * one.
 */
package com.garrotia.home.ui

import com.garrotia.entity.analytics.Section
import com.garrotia.home.HomeViewModel

class SectionChangeAction(
    private val viewModel: HomeViewModel,
) : (Section, Section) -> Unit {
    override fun invoke(next: Section, current: Section) {
        viewModel.onTabSelected(next, current)
    }
}
