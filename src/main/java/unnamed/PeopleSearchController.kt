/*
 * Debounces people searches before handing them to the search use case. search sends each term
 * with its two flags into a rendezvous channel, so it suspends until a collector takes the value,
 * and onViewReady must already be collecting. onViewReady turns the channel into a flow and
 * collects it with a 500 ms debounce, suspending for as long as collection runs.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce

internal class PeopleSearchController(
    private val peopleSearchResultsListUseCase: PhoneSearchApi,
    private val searchContactsUseCase: SearchPeopleUseCase
) : SearchPeopleController {

    companion object

    private val searchTermFlow = Channel<Triple<String, Boolean, Boolean>>();
    private lateinit var searchFlow: Flow<Triple<String, Boolean, Boolean>>

    override suspend fun onViewReady() {
        // A consumeAsFlow flow may be collected only once, so repeated calls skip creating and
        // collecting it again.
        if (!::searchFlow.isInitialized) {
            searchFlow = searchTermFlow.consumeAsFlow()
            searchFlow.debounce(500)
                .collect { (searchTerm, shouldIncludeTeams, isInCall) ->
                    searchContactsUseCase.search(searchTerm, shouldIncludeTeams, isInCall)
                }
        }
    }

    override suspend fun getConversationInfo(contact: ContactInfo): ConversationInfo? {
        return searchContactsUseCase.getConversationInfo(contact)
    }

    override suspend fun search(term: String, shouldIncludeTeams: Boolean, isInCall: Boolean) {
        searchTermFlow.send(Triple(term, shouldIncludeTeams, isInCall))
    }

    override suspend fun removeContact(phoneNumberAsId: String, searchTerm: String) {
        peopleSearchResultsListUseCase.searchPhoneNumber(phoneNumberAsId, searchTerm)
    }
}
