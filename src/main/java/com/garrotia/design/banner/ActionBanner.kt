package com.garrotia.design.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ActionBannerBinding
import unnamed.ColorIds
import androidx.core.content.ContextCompat
import unnamed.ResourceIds
import unnamed.Typefaces

/**
 * [ActionBanner] is a custom view that represents an action banner in the UI.
 *
 * This banner can display a message, an optional progress indicator, and an optional action button.
 * It provides flexibility to update the display based on different states, such as wrap-up progress, availability status, etc.
 *
 * The banner is built using a layout that includes a message text view, a button, and a progress bar.
 */
class ActionBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The progress value drives the bar, and text is inserted into the wrap-up message.
     */
    interface ProgressViewState {
        fun getProgress(): Int
        fun isIndeterminate(): Boolean
        val text: String
    }

    interface BannerViewState {
        @DrawableRes
        fun getIconRes(): Int

        @StringRes
        fun getMessageRes(): Int

        @ColorRes
        fun getBackgroundColor(): Int

        @StringRes
        fun getSecondaryMessageRes(): Int?
        fun isVisible(): Boolean
    }

    interface WrapUpViewState : BannerViewState {
        @ColorRes
        fun getIndicatorColor(): Int
        /**
         * This value becomes both the bar's max and its starting value in configureProgress.
         */
        val maxLimit: Int
    }

    private val binding =
        ActionBannerBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    /**
     * This holds the last maxLimit passed to configureProgress. It stays 0 until the first call.
     */
    var maxProgress: Int = 0
        private set

    // The remaining time is the progress bar's current value
    private val remainingTime
        get() = binding.progress.progress

    /**
     * Displays the progress bar.
     */
    fun showProgress() {
        binding.progress.visibility = VISIBLE
    }

    /**
     * Hides the progress bar.
     */
    fun hideProgress() = with(binding.progress) {
        // Progress is reset before hiding so a later showProgress does not reveal a stale value.
        progress = 0
        visibility = GONE
    }

    /**
     * Updates the wrap-up progress display in the banner.
     *
     * This method is responsible for adjusting the UI to reflect the wrap-up process,
     * including updating the progress bar, displaying a message, and showing/hiding the
     * progress indicator based on the current wrap-up state.
     *
     * @param progressViewState The current state of the wrap-up progress, including progress,
     *                          whether it is indeterminate, and text.
     * @param bannerViewState The current state of the banner, which dictates which UI elements
     *                        will be updated (e.g., whether it's a wrap-up process).
     * @param wrapUpMessageRes The string resource ID for the wrap-up status message.
     */
    fun updateWrapUpProgress(
        progressViewState: ProgressViewState,
        bannerViewState: BannerViewState,
        @StringRes wrapUpMessageRes: Int
    ) {
        // States other than wrap-up leave the banner untouched.
        if (bannerViewState is WrapUpViewState) {
            setProgressAnimated(
                progress = progressViewState.getProgress(),
                animate = !progressViewState.isIndeterminate()
            )
            val formattedMessage = resources.getString(
                wrapUpMessageRes,
                progressViewState.text
            )
            setMessage(formattedMessage)

            // A progress of 0 hides the bar and resets it, even though setProgressAnimated just
            // applied that value.
            if (progressViewState.getProgress() == 0) {
                hideProgress()
            } else {
                showProgress()
            }
        }
    }

    /**
     * Shows the action button with the given text and click listener.
     *
     * @param text The text to display on the button.
     * @param onClick The action to perform when the button is clicked.
     */
    fun showButton(text: String?, onClick: () -> Unit) {
        // Only null or empty text hides the button. Blank text such as " " still shows it.
        if (text.isNullOrEmpty().not()) {
            with(binding) {
                button.visibility = VISIBLE
                // The message loses its padding when the button is shown and gets the vertical
                // padding back when it is hidden.
                message.setPadding(0, 0, 0, 0)
                button.typeface = Typefaces.button
                binding.button.text = text
                // Each call replaces the listener, so only the latest onClick runs.
                binding.button.setOnClickListener { onClick() }
            }
        } else {
            binding.button.visibility = GONE
            val paddingVertical = (context.resources.getDimension(ResourceIds.bannerMessagePaddingVertical)).toInt()
            binding.message.setPadding(0, paddingVertical, 0, paddingVertical)
        }
    }

    /**
     * Sets the icon displayed in the banner.
     *
     * @param drawable The resource ID of the icon to display.
     * @param color Optional color resource used to tint the icon.
     */
    fun setIcon(drawable: Int, @ColorRes color: Int?) {
        binding.icon.setImageResource(drawable)
        // A null color leaves any earlier tint on the icon in place.
        color?.let {
            binding.icon.setColorFilter(ContextCompat.getColor(context, it))
        }
    }

    /**
     * Sets the progress of the progress bar.
     *
     * @param progress The progress value.
     * @param animate Whether to animate the change.
     */
    fun setProgressAnimated(progress: Int, animate: Boolean) {
        binding.progress.setProgress(progress, animate)
    }

    /**
     * Configures the progress bar with the specified maximum limit and colors for the indicator and track.
     *
     * @param maxLimit The maximum value for the progress bar.
     * @param indicatorColor The color for the progress indicator.
     * @param trackColor The color for the progress track.
     */
    fun configureProgress(
        maxLimit: Int,
        @ColorRes indicatorColor: Int,
        @ColorRes trackColor: Int
    ) {
        maxProgress = maxLimit
        binding.progress.apply {
            max = maxLimit
            // The bar starts full, e.g. maxLimit 60 gives 60/60.
            progress = maxLimit
            setIndicatorColor(ContextCompat.getColor(context, indicatorColor))
            setTrackColor(ContextCompat.getColor(context, trackColor))
        }
    }

    /**
     * Sets the banner's state based on the provided [BannerViewState].
     *
     * This method configures the appearance and behavior of the banner based on the current state,
     * such as displaying appropriate messages, backgrounds, and actions.
     *
     * @param state The state to apply to the banner. If null, the banner is hidden.
     * @param wrapUpAction Action to perform when the button is clicked in a wrap-up state, passing the remaining time.
     * @param availabilityAction Action to perform when the button is clicked in any other state.
     * @param onDismissAction Action to perform when the banner is dismissed.
     */
    fun toggleActionBannerVisibility(
        state: BannerViewState?,
        wrapUpAction: ((Int) -> Unit),
        availabilityAction: (() -> Unit),
        onDismissAction: (() -> Unit)
    ) {
        // A null state calls onDismissAction on every call, even when the banner is already
        // hidden.
        if (state == null) {
            visibility = GONE
            onDismissAction()
            return
        }

        // Loading is cleared so a button disabled by an earlier click is enabled again for the new
        // state.
        setButtonLoading(false)
        setIcon(
            drawable = state.getIconRes(),
            color = ColorIds.iconTint
        )
        setBackgroundColor(ContextCompat.getColor(context, state.getBackgroundColor()))
        // The empty argument fills a format placeholder in the message; Java formatting ignores it
        // when there is no placeholder.
        setMessage(resources.getString(state.getMessageRes(), ""))
        val buttonText = state.getSecondaryMessageRes()?.let { buttonTextRes ->
            resources.getString(buttonTextRes)
        }
        showButton(buttonText) {
            // The button stays disabled until the next toggle or a setButtonLoading(false) call.
            setButtonLoading(isLoading = true)
            if (state is WrapUpViewState) {
                // remainingTime is read at click time, so it reflects the bar's current value.
                wrapUpAction(remainingTime)
            } else {
                availabilityAction()
            }
        }
        // Every toggle with a wrap-up state refills the bar to maxLimit, discarding earlier
        // progress.
        if (state is WrapUpViewState) {
            configureProgress(
                maxLimit = state.maxLimit,
                indicatorColor = state.getIndicatorColor(),
                trackColor = ColorIds.trackColor
            )
        } else {
            hideProgress()
        }
        // This check runs before visibility is reassigned, so onDismissAction fires only on a
        // visible-to-hidden change.
        if ((visibility == VISIBLE) && !state.isVisible()) {
            onDismissAction()
        }
        visibility = if (state.isVisible()) VISIBLE else GONE
    }

    /**
     * Sets the button's loading state.
     *
     * @param isLoading Whether the button should be in a loading state.
     */
    fun setButtonLoading(isLoading: Boolean) {
        // Disabling the button while loading prevents the action from being triggered again.
        binding.button.isEnabled = isLoading.not()
        binding.button.setLoading(isLoading)
    }

    /**
     * Sets the message text displayed in the banner.
     *
     * @param message The message to display.
     */
    fun setMessage(message: String) {
        binding.message.text = message
    }
}
