/*
 * Shows error, info or success feedback messages from a Context or a Fragment. Each Fragment
 * variant forwards to its host activity's Context variant and passes the fragment's view lifecycle
 * owner. Each Context variant forwards to showFeedback with a fixed message type. showFeedback
 * creates a builder, applies the type and lifecycle owner, runs the caller's configuration block,
 * then builds the message and shows it in the given view group.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.garrotia.design.feedback.FeedbackMessage.FeedbackMessageType

fun Context.showErrorFeedbackMessage(
    viewGroup: ViewGroup? = null,
    lifecycleOwner: LifecycleOwner? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = showFeedback(
    context = this,
    type = FeedbackMessageType.ERROR,
    viewGroup = viewGroup,
    lifecycleOwner = lifecycleOwner,
    block = block
)

/**
 * requireActivity throws if the fragment is not attached to an activity, and viewLifecycleOwner
 * requires the fragment's view to exist, so call this only while the view is alive.
 */
fun Fragment.showErrorFeedbackMessage(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showErrorFeedbackMessage(
    viewGroup = viewGroup,
    lifecycleOwner = this.viewLifecycleOwner,
    block = block
)

fun Context.showInfoFeedbackMessage(
    viewGroup: ViewGroup? = null,
    lifecycleOwner: LifecycleOwner? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = showFeedback(
    context = this,
    type = FeedbackMessageType.INFO,
    viewGroup = viewGroup,
    lifecycleOwner = lifecycleOwner,
    block = block
)

fun Fragment.showInfoFeedbackMessage(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showInfoFeedbackMessage(
    viewGroup = viewGroup,
    lifecycleOwner = this.viewLifecycleOwner,
    block = block
)

fun Context.showSuccessFeedbackMessage(
    viewGroup: ViewGroup? = null,
    lifecycleOwner: LifecycleOwner? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = showFeedback(
    context = this,
    type = FeedbackMessageType.SUCCESS,
    viewGroup = viewGroup,
    lifecycleOwner = lifecycleOwner,
    block = block
)

fun Fragment.showSuccessFeedbackMessage(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showSuccessFeedbackMessage(
    viewGroup = viewGroup,
    lifecycleOwner = this.viewLifecycleOwner,
    block = block
)

fun showFeedback(
    context: Context,
    viewGroup: ViewGroup?,
    type: FeedbackMessageType?,
    lifecycleOwner: LifecycleOwner?,
    block: FeedbackMessageBuilder.() -> Unit
) {
    val builder: FeedbackMessageBuilder = FeedbackMessageBuilder(context)
    // Without an explicit type the builder keeps its own default
    type?.let { builder.setType(it) }
    builder.setLifecycleOwner(lifecycleOwner)
    // The block runs after the type and lifecycle owner are set, so anything it sets on the
    // builder overrides them.
    builder.block()

    // A null viewGroup is passed straight through to show.
    builder.build().show(viewGroup)
}
