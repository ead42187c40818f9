package unnamed

import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.MessagingChannel

/**
 * The actions of a new-message notification: an inline reply and mark as read.
 */
interface NotificationController {
    fun onReplyMessage(phoneNumber: String, lineId: LineId, text: String, channel: MessagingChannel)
    fun onMarkAsRead(phoneNumber: String, lineId: LineId)
}
