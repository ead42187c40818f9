/*
 * Builds the start-conversation directory from a map of contacts to SMS capability and pushes it
 * to the view, and also forwards search terms and conversation starts. The list has a
 * remote-contacts section first and a local-contacts section second, each under a header row and
 * with its rows built by the mapper. Every view call is null-safe, so results are dropped while no
 * view is set.
 */
package com.garrotia.messaging.start.conversation.directory

import com.garrotia.core.extensions.sortName
import com.garrotia.navigation.IRouter
import unnamed.Contact
import unnamed.DirectoryHeaderViewState
import unnamed.DirectoryViewState
import unnamed.DirectoryViewStateMapper
import unnamed.LocalContact
import unnamed.RemoteContact
import unnamed.StartConversationDirectoryView
import unnamed.StartConversationNavigator
import unnamed.StringRes

class StartConversationDirectoryPresenter(
    private val mapper: DirectoryViewStateMapper,
    private val router: IRouter
) : StartConversationDirectoryContract {

    override var view: StartConversationDirectoryView? = null

    override fun onContactsFound(peopleMap: Map<Contact, Boolean?>) {
        val itemsList: MutableList<DirectoryViewState> = mutableListOf()
        // Null and false capability both sort after true, because the key is `!= true` and false
        // orders before true; e.g. local keys (false,"b"), (true,"a"), (true,"c") sort to b, a, c.
        val peopleList = peopleMap.keys.toList()
        // SMS-capable contacts are listed first in each section
        val localContacts =
            peopleList
                .asSequence()
                .filterIsInstance<LocalContact>()
                .sortedWith(
                    compareBy(
                        { peopleMap[it] != true },
                        { it.sortName() },
                    ),
                ).toList()
        // Remote contacts are ordered only by capability, and the sort is stable, so each group
        // keeps the map's key order.
        val externalPeople =
            peopleList
                .asSequence()
                .filterIsInstance<RemoteContact>()
                .sortedWith(
                    compareBy { peopleMap[it] != true },
                ).toList()

        // A section and its header are added only when that section is non-empty; with no contacts
        // at all, the view still gets an empty list.
        if (externalPeople.isNotEmpty()) {
            itemsList.add(DirectoryHeaderViewState(StringRes.remoteContactsHeader))
            itemsList.addAll(
                externalPeople.map {
                    mapper.mapContactToDirectoryViewState(it, peopleMap[it])
                },
            )
        }

        if (localContacts.isNotEmpty()) {
            itemsList.add(DirectoryHeaderViewState(StringRes.localContactsHeader))
            itemsList.addAll(
                localContacts.map {
                    mapper.mapContactToDirectoryViewState(it, peopleMap[it])
                },
            )
        }

        view?.showContacts(itemsList)
    }

    override fun onSearchTermChanged(term: String) {
        view?.showSearchTerm(term)
    }

    override fun startConversation(phoneNumber: String, funnelId: String) {
        router.callViewDelegateByType<StartConversationNavigator> {
            openConversation(phoneNumber, funnelId, false)
        }
    }
}
