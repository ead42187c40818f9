package com.garrotia.preferences.working.hours.timezone

import unnamed.BidirectionalMapper
import unnamed.DomainItem
import unnamed.TimeZoneViewState

/** The time zone list as the time zone screen shows it (the current one checked), and back. */
class TimezonePresenter : BidirectionalMapper {
    override fun toDomainItems(viewStates: List<TimeZoneViewState>): List<DomainItem> =
        viewStates.map { DomainItem(it.id, it.label, it.shouldDisplayCheckedIcon) }

    override fun toPresentationItems(items: List<DomainItem>): List<TimeZoneViewState> =
        items.map { TimeZoneViewState(it.identifier, it.displayLabel, it.isCurrentlySelected) }
}
