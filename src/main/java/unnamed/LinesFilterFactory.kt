/*
 * Creates the lines-filter interactor, typed as LineStorage, from two repositories.
 */
package unnamed

import com.garrotia.conversation.filter.lines.domain.LinesFilterInteractor

class LinesFilterFactory {

    /**
     * The constructor takes the user repository first.
     */
    fun createLinesFilterInteractor(
        conversationFilterRepository: ConversationFilterRepository,
        userRepository: UserRepository,
    ): LineStorage = LinesFilterInteractor(userRepository, conversationFilterRepository)
}
