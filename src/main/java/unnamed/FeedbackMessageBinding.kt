/*
 * Binds the feedback message's icon, text and progress image. The merge layout is inflated
 * straight into a caller's parent group, so that parent group becomes the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/feedback_message.xml (a merge layout). */
class FeedbackMessageBinding private constructor(
    private val rootView: ViewGroup,
    val icFeedbackMessageDrawable: ImageView,
    val messageText: TextView,
    val progressToast: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FeedbackMessageBinding {
            // A merge layout has no root of its own, so its views are added directly to parent,
            // which bind then searches.
            inflater.inflate(R.layout.feedback_message, parent)
            return bind(parent)
        }

        /**
         * Each lookup is forced non-null, so a parent lacking any of the three ids throws here.
         */
        @JvmStatic
        fun bind(rootView: ViewGroup) = FeedbackMessageBinding(
            rootView,
            rootView.findViewById<ImageView>(R.id.ic_feedback_message_drawable)!!,
            rootView.findViewById<TextView>(R.id.message_text)!!,
            rootView.findViewById<ImageView>(R.id.progress_toast)!!,
        )
    }
}
