/*
 * A tab selection listener that ignores both the new and previous sections.
 */
package com.garrotia.home.ui

import com.garrotia.entity.analytics.Section

private object NoOpTabSelectedListener : (Section, Section) -> Unit {
    override fun invoke(tabSection: Section, previousTabSection: Section) = Unit
}
