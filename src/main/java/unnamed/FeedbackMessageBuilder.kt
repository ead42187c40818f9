/*
 * Collects settings for a feedback message in mutable fields, then turns them into a
 * FeedbackMessage. Setters may be called in any order and only overwrite a field. build() makes a
 * new message from the current values on each call and leaves the builder unchanged, so one
 * builder can produce several messages.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.garrotia.design.feedback.FeedbackMessage
import com.garrotia.design.feedback.FeedbackMessage.FeedbackMessageType

class FeedbackMessageBuilder(private val context: Context) {
    /**
     * Used when setDuration is never called; the value is in milliseconds, so 4000 is four
     * seconds.
     */
    private var durationMillis: Long = 4000L
    private var type: FeedbackMessageType = FeedbackMessageType.SUCCESS
    private var message: String = ""
    /**
     * Zero means no resource was set; build() then falls back to the plain message string.
     */
    private var messageResId: Int = 0
    private var progressButtonVisible: Boolean = true
    private var shouldShowProgressToast: Boolean = true
    private var gravity: Int = -1
    private var offset: Int? = null
    private var iconRes: Int? = null
    private var iconColorRes: Int? = null
    private var anchorView: (() -> Unit)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var backgroundRes: Int? = null
    private var textColorRes: Int? = null
    private var onClickListener: Function1<FeedbackMessage, Unit>? = null

    fun setType(type: FeedbackMessageType) {
        this.type = type
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setMessage(messageResId: Int) = setMessageRes(messageResId)

    fun setMessageRes(messageResId: Int) {
        this.messageResId = messageResId
    }

    fun setIcon(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setIconColor(colorRes: Int) {
        iconColorRes = colorRes
    }

    fun setDuration(durationMillis: Long) {
        this.durationMillis = durationMillis
    }

    /**
     * Only the position's offset is kept; nothing else of the position reaches the built message.
     */
    fun setPosition(position: FeedbackPosition) {
        offset = position.offset
    }

    fun build(): FeedbackMessage {
        // The context, anchor, duration and offset go to the constructor; every other setting is
        // applied afterwards on the new instance.
        return FeedbackMessage(context, anchorView, durationMillis, offset).also { feedbackMessage ->
            feedbackMessage.setType(type)
            feedbackMessage.lifecycleOwner = lifecycleOwner
            feedbackMessage.setProgressButtonVisible(progressButtonVisible)
            feedbackMessage.setShouldShowProgressToast(shouldShowProgressToast)
            // A non-zero resource id wins over the string whatever the call order: after
            // setMessage("Hi") and then setMessageRes(5), the message comes from resource 5.
            if (messageResId != 0) {
                feedbackMessage.setMessage(messageResId)
            } else {
                feedbackMessage.setMessage(message)
            }
            // When no icon resource was set, gravity's value (-1 by default) is passed in its
            // place.
            feedbackMessage.setIconDrawable(iconRes ?: gravity, iconColorRes)
            backgroundRes?.let { feedbackMessage.setBackground(it) }
            textColorRes?.let { feedbackMessage.setTextColor(it) }
            // The stored listener takes a FeedbackMessage, so it is wrapped in a click handler
            // that passes it the built message.
            onClickListener?.let { listener ->
                feedbackMessage.setOnClickListener {
                    listener(feedbackMessage)
                }
            }
        }
    }
}
