/*
 * Extends ConversationsInteractor, passing every dependency except the category repository
 * straight to the parent, and overrides category and filter-state access. Categories come from the
 * category repository in two forms: a snapshot list with message filters removed, and a flow that
 * streams categories as the repository emits them. The saved filter state is read from the filter
 * repository, the same instance the parent also receives.
 */
package unnamed

import com.garrotia.conversations.shared.domain.ConversationsInteractor
import kotlinx.coroutines.flow.Flow

class ConversationCategoriesInteractor constructor(
    lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    outboundCallRouter: TeammateCallGateway,
    conversationsRepository: ConversationUpdatesApi,
    conversationActionRepository: ConversationApi,
    private val conversationFilterRepository: ConversationFilterRepository,
    conversationMessagingRepository: ConversationMessagingRepository,
    userRepository: UserRepository,
    phoneNumberGateway: PhoneNumberUtils,
    callGateway: CallGateway,
    permissionGateway: PermissionGateway,
    monitorGateway: CallLogger,
    analyticsCallGateway: AnalyticsCallGateway,
    analyticsConversationGateway: com.garrotia.repository.AnalyticsConversationGateway,
    analyticsMessagingGateway: AnalyticsMessagingGateway,
    logger: Logger,
    notificationGateway: NotificationGateway,
    contactRepository: ContactRepository,
    dispatchers: CoroutineDispatchers,
    private val conversationsCategoriesRepository: CategoryRepository,
) : ConversationsInteractor(
    lineMessagingCapabilitiesDelegateUseCase,
    outboundCallRouter,
    conversationsRepository,
    conversationActionRepository,
    conversationFilterRepository,
    conversationMessagingRepository,
    userRepository,
    phoneNumberGateway,
    callGateway,
    permissionGateway,
    monitorGateway,
    analyticsCallGateway,
    analyticsConversationGateway,
    analyticsMessagingGateway,
    logger,
    notificationGateway,
    contactRepository,
    dispatchers,
) {

    // Recomputed on every read from getSuggestedCategories, with entries of type MessageFilter
    // dropped, so a suggested list [A, MessageFilter, B] yields [A, B].
    override val categories: List<ConversationFilter2>
        get() = conversationsCategoriesRepository.getSuggestedCategories().filterNot {
            it is ConversationFilter2.MessageFilter
        }

    // Unlike categories, this flow passes the repository's emissions through without removing
    // MessageFilter entries.
    override fun observeCategories(): Flow<List<ConversationFilter2>> {
        return conversationsCategoriesRepository.observeCategories()
    }

    // Delegates directly, so a null from the repository is returned as is.
    override suspend fun getFilterState(): ConversationFilter? {
        return conversationFilterRepository.getFilterState()
    }
}
