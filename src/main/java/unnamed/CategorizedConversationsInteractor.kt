/*
 * Conversations interactor that hands all but one dependency to ConversationsInteractor and
 * overrides three category and filter calls. Observing categories yields an empty flow. Suggested
 * categories come from the categories repository, narrowed to message filters. The current filter
 * is read from the filter repository.
 */
package unnamed

import com.garrotia.conversations.shared.domain.ConversationsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

public class CategorizedConversationsInteractor(
    lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    outboundCallRouter: OutboundCallRouter,
    conversationsRepository: ConversationsRepository,
    conversationActionRepository: ConversationActionRepository,
    conversationFilterRepository: ConversationsFilterRepository,
    conversationMessagingRepository: ConversationMessagingRepository,
    userRepository: UserRepository,
    phoneNumberGateway: PhoneNumberGateway,
    callGateway: CallGateway,
    permissionGateway: PermissionGateway,
    monitorGateway: MonitorGateway,
    analyticsCallGateway: AnalyticsCallGateway,
    analyticsConversationGateway: AnalyticsConversationGateway,
    analyticsMessagingGateway: AnalyticsMessagingGateway,
    logger: Logger,
    notificationGateway: NotificationGateway,
    contactRepository: ContactRepository,
    dispatchers: CoroutinesDispatchers,
    conversationsCategoriesRepository: ConversationsCategoriesRepository,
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

    // Kept here because the base class constructor is not given this repository.
    private val conversationsCategoriesRepository: ConversationsCategoriesRepository =
        conversationsCategoriesRepository

    // Same object as the conversationFilterRepository passed to the base class, kept for
    // getConversationFilter.
    private val conversationsFilterRepository: ConversationsFilterRepository = conversationFilterRepository

    // emptyFlow completes at once without emitting, so collectors never receive a category list.
    public override fun observeCategories(): Flow<List<ConversationFilter>> = emptyFlow()

    // Filters of any other kind are dropped, and an empty repository list gives an empty result.
    public override fun getSuggestedCategories(): List<ConversationFilter> = conversationsCategoriesRepository.getSuggestedCategories()
        .filterIsInstance<ConversationFilter.MessageFilter>()

    // Suspends until the filter repository returns the current filter.
    public override suspend fun getConversationFilter(): ConversationFilter2 = conversationsFilterRepository.getFilter()
}
