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
) {
    /** The title and the text of the dialog that explains the failure. */
    val title: Int? get() = subtitleRes
    val message: Int? get() = failureRes
}

/** A message that failed, with what explains it. */
sealed interface ErrorStatus : DeliveryStatusViewState {
    val subtitle: DeliveryFailure
    val error: DeliveryFailure? get() = subtitle
}

/** A message that did not fail; it may still be on its way. */
sealed interface RegularStatus : DeliveryStatusViewState {
    val isLoading: Boolean
}

/** An outbound message that was not sent or not delivered. */
data class FailedDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    override val subtitle: DeliveryFailure,
) : ErrorStatus

/** An inbound message whose media could not be received. */
data class ReceptionFailedDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    override val subtitle: DeliveryFailure,
) : ErrorStatus

/** Any other message: its status icon, spinning while it is pending. */
data class DefaultDeliveryStatus(
    override val text: String,
    override val drawable: Int?,
    val spin: Boolean,
) : RegularStatus {
    override val isLoading: Boolean get() = spin
}

/** An outbound message still being sent: its status spins. */
data class SendingStatus(
    override val text: String,
    override val drawable: Int?,
) : RegularStatus {
    override val isLoading: Boolean get() = true
}
