/*
 * Bridges the directory presenter and controller to LiveData for the UI. User actions start
 * controller work in viewModelScope, and the presenter calls back through the view methods to
 * publish contacts, the search term and the loading flags. The view model attaches itself to the
 * presenter on creation and detaches when the view is destroyed.
 */
package com.garrotia.messaging.start.conversation.directory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.DirectoryViewState
import unnamed.StartConversationDirectoryController
import unnamed.StartConversationDirectoryView

class StartConversationDirectoryViewModel(
    private val presenter: StartConversationDirectoryContract,
    private val controller: StartConversationDirectoryController,
) : ViewModel(),
    StartConversationDirectoryView {
    val contacts = MutableLiveData<List<DirectoryViewState>>()
    val searchTerm = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val searching = MutableLiveData<Boolean>()
    val contactsLoaded = MutableLiveData<Boolean>()

    init {
        presenter.attach(this)
    }

    fun onViewReady() {
        viewModelScope.launch {
            controller.loadContacts()
        }
    }

    fun startConversation(phoneNumber: String, funnelId: String) {
        controller.startConversation(phoneNumber, funnelId)
    }

    fun searchContacts(term: String) {
        viewModelScope.launch {
            controller.searchContacts(term)
        }
        searching.value = true
    }

    /**
     * Ends any loading or search state; once a list has arrived, contactsLoaded is set to true and
     * never reset here.
     */
    override fun showContacts(contacts: List<DirectoryViewState>) {
        this.contacts.value = contacts
        loading.value = false
        searching.value = false
        contactsLoaded.value = true
    }

    /**
     * During a search, searching is true first, then loading is true from here until showContacts
     * clears both.
     */
    override fun showSearchTerm(term: String) {
        searchTerm.value = term
        searching.value = false
        loading.value = true
    }

    override fun onViewDestroyed() {
        presenter.detach()
    }
}
