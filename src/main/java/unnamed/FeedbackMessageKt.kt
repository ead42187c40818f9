package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrotia.design.feedback.FeedbackMessage.FeedbackMessageType

/**
 * Both viewGroup and lifecycleOwner are optional; any null value is passed on to the builder
 * unchanged.
 */
fun Context.showErrorFeedback(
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
 * Uses the activity as context but the fragment's view lifecycle owner, which throws when no view
 * exists; requireActivity throws when the fragment is detached.
 */
fun Fragment.showErrorFeedbackInFragment(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showErrorFeedback(
    viewGroup = viewGroup,
    lifecycleOwner = this.viewLifecycleOwner,
    block = block
)

fun Context.showInfoFeedback(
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

fun Fragment.showInfoFeedbackInFragment(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showInfoFeedback(
    viewGroup = viewGroup,
    lifecycleOwner = this.viewLifecycleOwner,
    block = block
)

fun Context.showSuccessFeedback(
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

fun Fragment.showSuccessFeedbackInFragment(
    viewGroup: ViewGroup? = null,
    block: FeedbackMessageBuilder.() -> Unit
) = this.requireActivity().showSuccessFeedback(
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
    builder.setType(type ?: builder.type)
    builder.setLifecycleOwner(lifecycleOwner)
    // The caller's block runs after the type and lifecycle owner are set, so it can override
    // either one.
    builder.block()

    // The message is built and shown only once the block has finished configuring it.
    builder.build().show(viewGroup)
}
