/*
 * Lists, filters and saves a user's timezone choice. fetchTimeZones runs on the default dispatcher
 * and reads every timezone from the repository. It builds the list with the current timezone
 * first, then offsets containing "-" in descending order, then offsets containing "+" in ascending
 * order, breaking ties by name in both groups, and maps the result to DomainItem. An offset with
 * neither sign appears only if it is the current one. filterTimezones narrows such a list by a
 * case-insensitive term, and updateTimezone saves a choice for the current user.
 */
package com.garrotia.preferences.working.hours.timezone

import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker3
import unnamed.DispatcherProvider
import unnamed.DomainItem
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.SortableTimezone
import unnamed.TimeZoneRepository
import unnamed.TimezoneFilter
import unnamed.TimezoneRepositoryContract
import unnamed.TimezoneUpdater
import unnamed.UserRepository

class TimezoneInteractor(
    private val timezoneRepository: TimezoneRepositoryContract,
    private val analyticsGateway: AnalyticsTracker3,
    private val logger: Logger2,
    private val userRepository: UserRepository,
    private val dispatchers: DispatcherProvider,
) : TimeZoneRepository, TimezoneUpdater, TimezoneFilter {

    /**
     * With no current user it logs and returns false without calling the repository; it returns
     * true only on ApiResult.Success.
     */
    override suspend fun updateTimezone(selectedTimezoneId: String): Boolean {
        val currentUser = userRepository.getCurrentUser()
        if (currentUser == null) {
            logger.logThrowable(Throwable("Error while updating timezone $selectedTimezoneId User is null"))
            return false
        }
        val userId = currentUser.userId
        return when (val res = timezoneRepository.updateTimezone(selectedTimezoneId, userId)) {
            is ApiResult.Success -> {
                // Analytics are tracked only after the repository reports success, never on
                // failure.
                analyticsGateway.trackSettingsChanged(
                    SettingsEventKey.Category.WORKING_HOURS,
                    SettingsEventKey.Name.WORKING_HOURS,
                    Location.Location.SETTINGS,
                    null,
                )
                true
            }
            is ApiResult.Failure -> {
                logger.logThrowable(Throwable("Error while updating timezone $selectedTimezoneId ${res.message}"))
                false
            }
        }
    }

    override suspend fun filterTimezones(term: String, list: List<DomainItem>): List<DomainItem> {
        // Only a truly empty term skips filtering; a blank term such as " " is still matched as
        // text.
        if (term.isEmpty()) {
            return list
        }
        return list.filter {
            // An item is kept if either its label or its identifier contains the term, ignoring
            // case.
            it.displayLabel.contains(term, ignoreCase = true) || it.identifier.contains(term, ignoreCase = true)
        }
    }

    override suspend fun fetchTimeZones(
        currentTimezoneId: String,
    ): List<DomainItem>  = withContext(dispatchers.default) {
        val allTimezones = timezoneRepository.getAllTimezones()

        // find yields null when the id is absent; then no item comes first and none is flagged as
        // selected.
        val currentlySelected = allTimezones.find { currentTimezoneId == it.id }
        // Removing the current id from both groups keeps it from appearing twice, since
        // buildTimezoneItems adds it at the front.
        val timezonesMinusUTCSorted = filterMinusOffset(allTimezones)
            .withoutTimezone(currentTimezoneId)
            .sortMinusOffsetTimezones()
            .toMutableList()


        val timezonesPlusUTCSorted = filterPlusOffset(allTimezones)
            .withoutTimezone(currentTimezoneId)
            .sortPlusOffsetTimezones()
            .toMutableList()

        buildTimezoneItems(
            currentTimezoneId,
            currentlySelected,
            timezonesMinusUTCSorted,
            timezonesPlusUTCSorted
        )
    }

    class ReverseOffsetComparator : Comparator<SortableTimezone> {
        /**
         * Offsets are compared as text with o2 before o1, so "UTC-10:00" becomes "1000",
         * "UTC-03:00" becomes "0300", and "1000" sorts first; this ordering relies on offsets of
         * equal width.
         */
        override fun compare(o1: SortableTimezone, o2: SortableTimezone) =
            compareValues(
                o2.offset.replace("UTC-", "").replace(":", ""),
                o1.offset.replace("UTC-", "").replace(":", "")
            )
    }

    /**
     * Wraps any comparator and adds a name tiebreak; here it is used only for the minus group.
     */
    class TieBreakingComparator(val comparator: Comparator<SortableTimezone>) :
        Comparator<SortableTimezone> {
        override fun compare(o1: SortableTimezone, o2: SortableTimezone): Int {
            val compareValue = comparator.compare(o1, o2)
            return if (compareValue != 0) {
                compareValue
            } else {
                // Equal offsets fall back to the name so the order is stable and alphabetical.
                compareValues(o1.name, o2.name)
            }
        }
    }

    private fun Iterable<SortableTimezone>.withoutTimezone(currentTimezoneId: String) =
        filter { it.id != currentTimezoneId }

    private fun filterMinusOffset(allTimezones: List<SortableTimezone>) =
        allTimezones.filter { it.offset.contains("-") }

    private fun filterPlusOffset(allTimezones: List<SortableTimezone>) =
        allTimezones.filter { it.offset.contains("+") }

    /**
     * Sort timezones in descending order based on offset and lexicographically by name
     */
    private fun Iterable<SortableTimezone>.sortMinusOffsetTimezones() =
        sortedWith(TieBreakingComparator(ReverseOffsetComparator()))

    /**
     * Sort timezones in ascending order based in offset and lexicographically by name
     */
    private fun Iterable<SortableTimezone>.sortPlusOffsetTimezones() =
        sortedWith(compareBy({ it.offset.replace("UTC+", "").replace(":", "") },
                             { it.name }))

    /**
     * The order is current timezone, then the minus group, then the plus group;
     * isCurrentlySelected is true only where the id equals selectedTimezoneId.
     */
    private fun buildTimezoneItems(
        selectedTimezoneId: String,
        currentlySelected: SortableTimezone?,
        timezonesMinusUTCSorted: List<SortableTimezone>,
        timezonesPlusUTCSorted: List<SortableTimezone>,
    ) = buildList {
        if (currentlySelected != null) {
            add(currentlySelected)
        }
        addAll(timezonesMinusUTCSorted + timezonesPlusUTCSorted)
    }.map { timezone ->
        DomainItem(
            timezone.id,
            timezone.labelToDisplay,
            isCurrentlySelected = selectedTimezoneId == timezone.id
        )
    }
}
