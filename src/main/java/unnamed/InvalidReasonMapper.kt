package unnamed

import com.garrotia.entity.Line
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

/**
 * Maps invalid reasons and lines to view states; callers need this mapper in scope.
 */
interface InvalidReasonMapper {
    val defaultState: MessagingFeedback

    fun CallInvalidReason.toCallState(): MessagingFeedback

    fun MessagingInvalidReason.toMessagingState(): MessagingFeedback

    fun Line.toLineState(hasMultipleLines: Boolean): LineSelectionState
}
