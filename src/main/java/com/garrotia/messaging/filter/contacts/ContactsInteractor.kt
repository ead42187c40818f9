/*
 * Loads contacts for a message-filter screen and pushes them to a presenter. getContacts reads the
 * saved filter's contact ids on the io dispatcher. When they resolve, those contacts are listed
 * first, then recent contacts not already listed; otherwise only recent contacts are shown.
 * selectedIds holds the current selection: it is seeded on load and saved on every toggle, and
 * selectedCount keeps its size from load for hasPendingChanges. searchContacts swaps in search
 * results and falls back to getContacts for short queries.
 */
package com.garrotia.messaging.filter.contacts

import kotlinx.coroutines.withContext
import unnamed.Contact
import unnamed.ContactRepository
import unnamed.CoroutineDispatchers
import unnamed.FilterContactsContract
import unnamed.LineList
import unnamed.Logger
import unnamed.MessageFilterRepository
import unnamed.toLogMessage

internal class ContactsInteractor(
    private val messageFilterRepository: MessageFilterRepository,
    private val contactRepository: ContactRepository,
    private val presenter: ContactsPresenter,
    private val dispatchers: CoroutineDispatchers,
    private val logger: Logger,
) : FilterContactsContract {

    /**
     * Holds ids of saved filter contacts that were found on load; toggles change it in place.
     */
    private var selectedIds: MutableList<String> = mutableListOf()
    private var selectedCount: Int = 0

    override suspend fun getContacts() {
        withContext(dispatchers.io()) {
            val state = messageFilterRepository.loadFilterState()
            val ids = state.contactIds
            // No saved ids means no filter, so only recent contacts are shown, with whatever
            // selectedIds already holds.
            if (ids == null) {
                displayRecentContacts()
                return@withContext
            }
            val filteredContacts = getContacts(ids)
            if (filteredContacts == null) {
                displayRecentContacts()
                return@withContext
            }
            // Keeps only saved ids whose contacts were returned, so ids that did not resolve drop
            // out of the selection.
            selectedIds = filteredContacts.filter { ids.contains(it.id) }.map { it.id }.toMutableList()
            selectedCount = selectedIds.size

            val recent = getRecentContacts()
            // Drops recent contacts already in the filtered list so none appears twice; a failed
            // or empty recent fetch adds nothing.
            val recentFiltered = recent?.filterNot { ids.contains(it.id) }.orEmpty()
            val combined = filteredContacts + recentFiltered

            presenter.showRecentHeader()
            presenter.showContacts(combined, selectedIds)
            presenter.setPendingChanges(hasPendingChanges())
        }
    }

    private suspend fun displayRecentContacts() {
        val recent = getRecentContacts()
        // Failure and an empty success both arrive as null here, and both give the empty-state
        // view.
        if (recent == null) {
            presenter.showContacts(emptyList(), emptyList())
            presenter.showQuery("")
            return
        }
        presenter.showRecentHeader()
        presenter.showContacts(recent, selectedIds)
        presenter.setPendingChanges(hasPendingChanges())
    }

    private suspend fun getContacts(contactIds: List<String>): List<Contact>? {
        return when (val result = contactRepository.getContactsByIds(contactIds)) {
            is LineList.Success -> result.value.contacts.takeIf(List<Contact>::isNotEmpty)
            is LineList.Failure -> {
                logger.d(result.toLogMessage())
                null
            }
        }
    }

    private suspend fun getRecentContacts(): List<Contact>? {
        return when (val result = contactRepository.getRecentContacts()) {
            is LineList.Success -> result.value.takeIf { it.isNotEmpty() }
            is LineList.Failure -> {
                logger.d(result.toLogMessage())
                null
            }
        }
    }

    override suspend fun toggleContactSelection(id: String) {
        if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)
        // Each toggle is saved at once rather than waiting for save.
        messageFilterRepository.saveSelectedIds(selectedIds)
        presenter.setPendingChanges(hasPendingChanges())
    }

    override suspend fun save() {
        presenter.showLoading()
        presenter.hideLoading()
    }

    override suspend fun clear() {
        messageFilterRepository.clearFilter()
        presenter.showLoading()
        presenter.hideLoading()
    }

    override suspend fun searchContacts(query: String) {
        withContext(dispatchers.io()) {
            // Short queries fall back to the default contact list
            if (query.length < 4) {
                // A query of up to three characters, such as "ann", reloads the default list
                // instead of searching.
                getContacts()
                return@withContext
            }
            when (val result = contactRepository.searchContacts(query)) {
                is LineList.Success -> {
                    val contacts = result.value
                    if (contacts.isNotEmpty()) {
                        presenter.showRecentHeader()
                        presenter.showContacts(contacts, selectedIds)
                    } else {
                        presenter.showContacts(emptyList(), emptyList())
                        presenter.showQuery(query)
                    }
                }
                is LineList.Failure -> {
                    presenter.showContacts(emptyList(), emptyList())
                    presenter.showError()
                    logger.d(result.toLogMessage())
                }
            }
        }
    }

    /**
     * True when any id is selected or the selection size differs from the size at load; for
     * example, selecting then deselecting the only contact from an empty start gives false.
     */
    private fun hasPendingChanges() = selectedIds.isNotEmpty() || selectedIds.size != selectedCount
}
