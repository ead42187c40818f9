package unnamed

import android.content.Context
import com.garrotia.design.feedback.FeedbackMessage
import com.garrotia.design.feedback.FeedbackMessage.FeedbackMessageType

class FeedbackMessageBuilder(private val context: Context) {
    /**
     * Defaults to 4000 ms, which is 4 seconds.
     */
    private var durationMillis: Long = 4000L
    var type: FeedbackMessageType = FeedbackMessageType.SUCCESS
    var message: String = ""
    var messageResId: Int = 0
    private var progressButtonVisible: Boolean = true
    private var shouldShowProgressToast: Boolean = true
    private var gravity: Int = -1
    private var offset: Int? = null
    private var iconRes: Int? = null
    private var anchorView: (() -> Unit)? = null
    var lifecycleOwner: LifecycleOwner? = null
    private var backgroundRes: Int? = null
    private var textColorRes: Int? = null
    private var onClickListener: Function1<FeedbackMessage, Unit>? = null

    /**
     * Each call creates a new FeedbackMessage from the current fields, so the builder can be
     * reused.
     */
    fun build(): FeedbackMessage {
        return FeedbackMessage(context, anchorView, durationMillis, iconRes).also { feedbackMessage ->
            feedbackMessage.setType(type)
            feedbackMessage.setLifecycleOwner(lifecycleOwner)
            feedbackMessage.setProgressButtonVisible(progressButtonVisible)
            feedbackMessage.setShouldShowProgressToast(shouldShowProgressToast)
            // A nonzero messageResId takes precedence over message. Android never assigns 0 as a
            // resource id, so 0 means unset.
            if (messageResId != 0) {
                feedbackMessage.setMessage(messageResId)
            } else {
                feedbackMessage.setMessage(message)
            }
            feedbackMessage.setIconDrawable(gravity, offset)
            // Background, text colour and click listener are applied only when set; otherwise no
            // setter is called.
            backgroundRes?.let { feedbackMessage.setBackground(it) }
            textColorRes?.let { feedbackMessage.setTextColor(it) }
            // The wrapper passes the built message itself to the listener.
            onClickListener?.let { listener ->
                feedbackMessage.setOnClickListener {
                    listener(feedbackMessage)
                }
            }
        }
    }
}
