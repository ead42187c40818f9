/*
 * Maps call and messaging invalid reasons, and lines, to feedback and line-selection states.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

interface InvalidReasonMapper {
    fun getDefaultState(): MessagingFeedback

    fun toCallState(reason: CallInvalidReason): MessagingFeedback

    fun toMessagingState(reason: MessagingInvalidReason): MessagingFeedback

    /**
     * isDefaultLine tells whether the given line is the default one.
     */
    fun toLineState(line: Line, isDefaultLine: Boolean): LineSelectionState
}
