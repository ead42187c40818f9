package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The delivery line under a message: its text and icon, and for a failure the texts that explain it.
 */
sealed interface DeliveryStatusViewState : IconTextItem {
    @get:DrawableRes
    val drawable: Int?

    override val icon: Int?
        get() = drawable
}

/** Why a message failed: the failure's text and the reason's, as string resources. */
data class DeliveryFailure(
    @StringRes val subtitleRes: Int?,
    @StringRes val failureRes: Int?,
)

/** An outbound message that was not sent or not delivered. */
data class FailedDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    val subtitle: DeliveryFailure,
) : DeliveryStatusViewState

/** An inbound message whose media could not be received. */
data class ReceptionFailedDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    val subtitle: DeliveryFailure,
) : DeliveryStatusViewState

/** Any other message: its status icon, spinning while it is pending. */
data class DefaultDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    val spin: Boolean,
) : DeliveryStatusViewState
