/*
 * Value holder pairing an Attachment with its MediaType, with equality comparing both.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.MediaType
import com.garrotia.entity.workspace.Attachment

data class MediaViewState(
    val attachment: Attachment,
    val type: MediaType,

    )
