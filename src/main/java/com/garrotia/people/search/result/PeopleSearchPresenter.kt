/*
 * Turns a search result map into a sectioned list of view states and pushes it, along with
 * empty-state changes, to the attached view. showPeople sorts each map key by its runtime class
 * into teammates, teams, local contacts or other contacts, then adds each non-empty group after
 * its own header in a fixed order: teammates, teams, local contacts, contacts. The map's Boolean
 * value is passed as the SMS capability of local and other contacts. Each call on the view goes
 * through a null check, so nothing happens until a view is set.
 */
package com.garrotia.people.search.result

import com.garrotia.core.extensions.sortByDisplayName
import com.garrotia.people.R
import com.garrotia.people.common.HeaderPeopleItemViewState
import unnamed.ContactInfo
import unnamed.EmptyStateViewState
import unnamed.LocalContact
import unnamed.PeopleItemMapper
import unnamed.PeopleSearchView
import unnamed.PeopleSearchView2
import unnamed.TeamOfTeammates
import unnamed.Teammate
import unnamed.ViewBase

class PeopleSearchPresenter(
    private val mapper: PeopleItemMapper
) : PeopleSearchView {

    /**
     * Stays null until a view is set; each use goes through ?. and is skipped when null.
     */
    override var view: PeopleSearchView2? = null

    override fun attach(view: PeopleSearchView2) {
        super.attach(view)
    }

    override fun clearSearch() {
        view?.clearSearch()
    }

    override fun search(searchInput: String) {
        view?.toggleEmptyStateVisibility(EmptyStateViewState(isVisible = true, searchInput = searchInput))
    }

    override fun showNoResults() {
        view?.toggleEmptyStateVisibility(EmptyStateViewState(isVisible = false, searchInput = ""))
    }

    /**
     * For example, keys [teammate A, contact B, local contact C] give [TEAMMATES header, A, TEAMS
     * skipped, LOCAL_CONTACTS header, C, CONTACTS header, B].
     */
    override fun showPeople(peopleMap: Map<ContactInfo, Boolean?>, isInCall: Boolean) {
        val teammateList = mutableListOf<Teammate>()
        val contentContactProviderList = mutableListOf<LocalContact>()
        val itemViewStates = mutableListOf<ViewBase>()
        val teamsList = mutableListOf<TeamOfTeammates>()
        // Teammates, local contacts and teams are moved to their own lists; what remains are other contacts
        peopleMap.keys.toList()
            .asSequence()
            .filterNot {
                // Each filter moves a matching key into its side list and drops it, so later
                // filters never see it and a key lands in at most one list.
                if (it is Teammate) {
                    teammateList += it
                    true
                } else false
            }
            .filterNot {
                if (it is LocalContact) {
                    contentContactProviderList += it
                    true
                } else false
            }
            .filterNot {
                if (it is TeamOfTeammates) {
                    teamsList += it
                    true
                } else false
            }
            .toList()
            .also { contactList ->
                if (teammateList.isNotEmpty()) {
                    itemViewStates += HeaderPeopleItemViewState(
                        label = R.string.people_header_teammates,
                        type = HeaderPeopleItemViewState.Type.TEAMMATES
                    )
                    itemViewStates += teammateList.map {
                        // Teammates always get a null SMS capability, whatever their value in
                        // peopleMap.
                        mapper.mapContactToPersonViewState(it, isSmsCapable = null, isInCall = isInCall)
                    }
                }

                if (teamsList.isNotEmpty()) {
                    itemViewStates += HeaderPeopleItemViewState(
                        label = R.string.people_header_teams,
                        type = HeaderPeopleItemViewState.Type.TEAMS
                    )
                    // Teams are ordered by name; a single team needs no sort.
                    if (teamsList.size > 1) {
                        teamsList.sortWith(TeamComparator())
                    }
                    // Teams for which the mapper returns null are left out of the rows.
                    itemViewStates += teamsList.mapNotNull {
                        mapper.mapTeamToPeopleViewState(it, isInCall = isInCall)
                    }
                }

                if (contentContactProviderList.isNotEmpty()) {
                    itemViewStates += HeaderPeopleItemViewState(
                        label = R.string.people_header_local_contacts,
                        type = HeaderPeopleItemViewState.Type.LOCAL_CONTACTS
                    )
                    // Only local contacts are sorted by display name; teammates and other contacts
                    // keep the order of peopleMap.keys.
                    itemViewStates += contentContactProviderList.sortByDisplayName().toList()
                        .map {
                            mapper.mapContactToPersonViewState(
                                it,
                                isSmsCapable = peopleMap[it],
                                isInCall = isInCall
                            )
                        }
                }

                if (contactList.isNotEmpty()) {
                    itemViewStates += HeaderPeopleItemViewState(
                        label = R.string.people_header_contacts,
                        type = HeaderPeopleItemViewState.Type.CONTACTS
                    )
                    itemViewStates += contactList.map {
                        mapper.mapContactToPersonViewState(
                            it,
                            isSmsCapable = peopleMap[it],
                            isInCall = isInCall
                        )
                    }
                }
            }
        // The list is pushed even when it is empty, whenever a view is attached.
        view?.displaySearchResults(itemViewStates)
    }
}
