package unnamed

import com.garrotia.conversations.shared.domain.ConversationsInteractor

/**
 * conversationFilterRepository goes to the base class and is also kept here for getFilterState.
 */
class ConversationCategoriesInteractor constructor(
    lineMessagingCapabilitiesDelegateUseCase: LineMessagingCapabilitiesDelegateUseCase,
    outboundCallRouter: TeammateCallGateway,
    conversationsRepository: ConversationUpdatesApi,
    conversationActionRepository: ConversationApi,
    private val conversationFilterRepository: ConversationFilterRepository,
    conversationMessagingRepository: ConversationMessagingRepository,
    userRepository: UserRepository,
    phoneNumberGateway: PhoneNumberUtils,
    callGateway: CallRepository3,
    permissionGateway: PermissionGateway,
    monitorGateway: CallLogger,
    analyticsCallGateway: AnalyticsCallGateway,
    analyticsConversationGateway: EventListener,
    analyticsMessagingGateway: AnalyticsMessagingGateway,
    logger: Logger,
    notificationGateway: NotificationGateway,
    contactRepository: ContactRepository3,
    dispatchers: ColorSchemeProvider,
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

    // Recomputed on every read, and message filters are always dropped from the suggested
    // categories.
    override val categories: List<ConversationFilter>
        get() = conversationsCategoriesRepository.getSuggestedCategories().filterNot {
            it is ConversationFilter.MessageFilter
        }

    // Unlike categories, this stream is passed through without removing message filters.
    override fun observeCategories(): nu0<List<ConversationFilter>> {
        return conversationsCategoriesRepository.observeCategories()
    }

    override suspend fun getFilterState(): Match? {
        return conversationFilterRepository.getFilterState()
    }
}
