/*
 * Runs the people search behind a search bar and pushes results to a view as each source answers.
 * search empties the shared result list, then queries contacts or teammates and, when asked,
 * teams. Every batch goes through displayAsyncResult, which appends under a mutex and re-renders
 * the whole list with a per-person SMS capability flag. After the sources return, search logs the
 * contact error only when teams did not succeed; otherwise it sets the final view state from
 * whether anything was collected. searchPhoneNumber later drops matching contacts from the same
 * list and re-renders.
 */
package com.garrotia.people.search.result

import com.garrotia.core.extensions.sortByDisplayName
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ApiResult
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactRepository
import unnamed.ConversationInfo
import unnamed.LineMessagingCapabilitiesDelegateUseCase
import unnamed.LocalContact
import unnamed.Logger
import unnamed.PeopleSearchRepository
import unnamed.PeopleSearchResult
import unnamed.PeopleSearchView
import unnamed.PhoneNumberUtils
import unnamed.PhoneSearchApi
import unnamed.SearchPeopleUseCase
import unnamed.Teammate
import unnamed.TeamRepository2
import unnamed.UserRepository
import unnamed.getOrNull
import unnamed.success
import unnamed.toFailureException

/**
 * Interactor that manage the search done (search bar).
 */
class SearchPeopleInteractor(
    private val userRepository: UserRepository,
    private val peopleDataSource: PeopleSearchRepository,
    private val contactRepository: ContactRepository,
    private val presenter: PeopleSearchView,
    private val teamRepository: TeamRepository2,
    private val lineSmsCapabilitiesInteractor: LineMessagingCapabilitiesDelegateUseCase,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val logger: Logger,
) : SearchPeopleUseCase,
    PhoneSearchApi,
    LineMessagingCapabilitiesDelegateUseCase by lineSmsCapabilitiesInteractor {
    /**
     * Accumulates every batch of the current search, so batches from different sources add up
     * rather than replace each other; it is emptied when a new search starts.
     */
    private val searchResults = CopyOnWriteArrayList<ContactInfo>()
    /**
     * Serializes append-and-render so concurrent callbacks don't interleave and each render sees a
     * complete list.
     */
    private val searchMutex = Mutex()

    override suspend fun search(
        term: String,
        shouldIncludeTeams: Boolean,
        isInCall: Boolean,
    ) {
        // A blank term outside a call means nothing to search; inside a call a blank term instead
        // lists teammates and teams.
        if (term.isBlank() && !isInCall) {
            searchResults.clear()
            presenter.clearSearch()
            presenter.showNoResults()
            return
        }

        // Without a current user the search stops silently and the previous results stay in the
        // list.
        userRepository.getCurrentUser() ?: return

        searchResults.clear()

        val apiResult =
            searchContacts(
                term,
                isInCall,
            )

        val isTeamsFetchSuccess =
            if (shouldIncludeTeams) {
                fetchTeams(
                    term,
                    isInCall,
                )
            } else {
                false
            }

        when {
            // With shouldIncludeTeams false, isTeamsFetchSuccess is false, so any contact error is
            // logged.
            apiResult is ApiResult.ApiError && !isTeamsFetchSuccess -> {
                logger.logThrowable(apiResult.toFailureException())
            }

            apiResult is ApiResult.ApiSuccess || isTeamsFetchSuccess -> {
                // By this point every source has already rendered its batches, so this sets the
                // final view state from the combined list.
                if (searchResults.isEmpty()) {
                    // When results is []
                    presenter.search(term)
                } else {
                    // there is at least one result to display
                    presenter.showNoResults()
                }
            }
        }
    }

    private suspend fun fetchTeams(
        term: String,
        isInCall: Boolean,
    ): Boolean =
        if (term.isBlank() && isInCall) {
            // A blank term during a call fetches the full team list, shows it as one batch and
            // returns whether the fetch succeeded.
            teamRepository.getTeams().also {
                if (it is ApiResult.ApiSuccess) {
                    displayAsyncResult(
                        result = it.value,
                        isInCall = true,
                    )
                }
            }.isSuccess
        } else {
            // Otherwise teams arrive through the callback, and the value searchTeams returns is
            // used as the success flag.
            teamRepository.searchTeams(
                term = term,
            ) { result ->
                displayAsyncResult(
                    result = result,
                    isInCall = isInCall,
                )
            }
        }

    override suspend fun searchPhoneNumber(
        phoneNumberAsId: String,
        searchTerm: String,
    ) {
        userRepository.getCurrentUser() ?: return

        // Only Contact entries with that id are removed; LocalContacts and teammates are kept.
        searchResults.removeIf { it is Contact && it.phoneNumberAsId == phoneNumberAsId }

        // Rendered with isInCall false, whatever search produced the list.
        presenter.showPeople(mapPeopleWithSmsCapabilities(searchResults), false)

        if (searchResults.isEmpty()) {
            presenter.search(searchTerm)
        }
    }

    private suspend fun searchContacts(
        term: String,
        isInCall: Boolean,
    ): ApiResult<List<ContactInfo>> =
        if (term.isBlank()) {
            // With a blank term, teammates are listed and shown; a failure becomes an empty
            // success, so the caller does not log it as an API error.
            contactRepository.getTeammates(true, null).also {
                if (it is ApiResult.ApiSuccess) {
                    displayAsyncResult(
                        result = it.value.teammates,
                        isInCall = isInCall,
                    )
                }
            }.getOrNull()?.teammates.orEmpty()
                .let(::success)
        } else {
            // searchAll gets three callbacks; the last sorts its batch by display name before
            // showing it, and the other two show batches as received.
            peopleDataSource.searchAll(
                term,
                { displayAsyncResult(it, isInCall) },
                { displayAsyncResult(it, isInCall) },
            ) { displayAsyncResult(it.sortByDisplayName(), isInCall) }
        }

    /**
     * Gathers every number to check for SMS capability; other ContactInfo kinds contribute none.
     */
    private fun phoneNumbers(people: ContactInfo): List<String> =
        when (people) {
            is LocalContact -> people.phoneNumbers
            is Contact -> listOf(people.phoneNumber) + people.secondaryPhoneNumbers
            else -> emptyList()
        }

    private suspend fun mapPeopleWithSmsCapabilities(people: List<ContactInfo>): Map<ContactInfo, Boolean?> =
        people.associateWith {
            // For numbers A and B where A is unknown the value is null even if B is capable; with
            // A false and B true it is true; with no numbers it is false.
            val phoneNumbers = phoneNumbers(it)
            // Teammates and numbers whose capability is unknown get no sms capability value
            if (it is Teammate || phoneNumbers.any { phoneNumber -> hasAnyLineMessagingCapable(phoneNumber) == null }) {
                null
            } else {
                // At least one valid phone number, the contact is able to send an sms
                phoneNumbers.any { phoneNumber -> hasAnyLineMessagingCapable(phoneNumber) == true }
            }
        }

    private suspend fun displayAsyncResult(
        result: List<ContactInfo>,
        isInCall: Boolean,
    ) {
        searchMutex.withLock {
            searchResults.addAll(result)
            // The empty state is cleared before the refreshed full list is shown.
            presenter.showNoResults()
            presenter.showPeople(mapPeopleWithSmsCapabilities(searchResults), isInCall)
        }
    }

    /**
     * A null route gives no conversation; otherwise the suggested number is formatted
     * internationally and paired with the line id.
     */
    override suspend fun getConversationInfo(contact: ContactInfo): ConversationInfo? =
        routeToConversation(contact)?.let { (line, suggestedNumber) ->
            ConversationInfo(
                phoneNumber = phoneNumberGateway.formatInternational(suggestedNumber),
                lineId = line.id,
            )
        }
}
