package unnamed

import com.garrotia.conversations.shared.ConversationsViewModel
import com.garrotia.conversations.shared.domain.ConversationsInteractor
import com.garrotia.navigation.IRouter

/**
 * The messaging tab's conversation list.
 * Adds nothing of its own; every dependency passes unchanged and in the same order to
 * ConversationsViewModel, so reorder both together.
 */
class MessagingViewModel(
    inboxUseCase: ConversationsInteractor,
    userAlreadyInCallUseCase: CallStatusChecker,
    contextualActionUseCase: AnalyticsEventSender,
    subscribeToInboxUpdatesUseCase: SubscribeToInboxUpdatesUseCase,
    subscribeToConversationDeletionUseCase: SubscribeToConversationDeletionUseCase,
    subscribeToUnreadConversationsCountUseCase: RemoteDataSource,
    mapper: ConversationMapper2,
    dispatchers: CoroutineDispatchers,
    router: IRouter,
) : ConversationsViewModel(
    inboxUseCase,
    userAlreadyInCallUseCase,
    contextualActionUseCase,
    subscribeToInboxUpdatesUseCase,
    subscribeToConversationDeletionUseCase,
    subscribeToUnreadConversationsCountUseCase,
    mapper,
    dispatchers,
    router,
)
