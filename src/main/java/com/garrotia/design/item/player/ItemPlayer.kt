/*
 * A player row view with a seekbar, elapsed, duration and speed labels, a left button that swaps
 * with a progress indicator, a right button that toggles an expandable transcription, and an info
 * label over the seekbar. The init block reads the theme and transcription texts from XML
 * attributes. It also installs a seekbar listener that reports only user-driven progress and
 * records dragging in isSeeking. While isSeeking is true, the progress setter ignores outside
 * updates, so playback ticks don't fight the user's thumb. bindTranscription and setPlayingStatus
 * both read the seekbar info text to decide whether it is shown.
 */
package com.garrotia.design.item.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garrotia.design.extensions.show
import unnamed.R.color as Colors
import unnamed.Drawables
import unnamed.ItemPlayerBinding
import unnamed.PlayerTheme
import unnamed.PlayerThemeApplier
import unnamed.KeypadTouchStyleable as Styleable
import unnamed.ViewProperties

class ItemPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Data for bindTranscription: a null seekbarInfo keeps the current info text, and a false
     * isTranscriptionAvailable hides the transcription content.
     */
    interface Transcription {
        val transcriptText: String
        val seekbarInfo: String?
        val isTranscriptionAvailable: Boolean
    }

    private val binding = ItemPlayerBinding.inflate(LayoutInflater.from(context), this)

    var maxProgress: Int
        get() = binding.playerSeekbar.max
        set(value) { binding.playerSeekbar.max = value }

    var progress: Int
        get() = binding.playerSeekbar.progress
        set(value) {
            // Skipped between onStartTrackingTouch and onStopTrackingTouch, so a playback update
            // can't move the thumb mid-drag. The value is dropped, not queued.
            if (!isSeeking) {
                binding.playerSeekbar.progress = value
            }
        }

    var durationLabel by ViewProperties.textDelegate(binding.durationLabel)

    var elapsedLabel by ViewProperties.textDelegate(binding.elapsedLabel)

    var speedLabel by ViewProperties.textDelegate(binding.speedLabel)

    var isPlaybackInfoVisible by ViewProperties.visibilityDelegate(binding.playbackInfoGroup)

    var isLeftIconVisible by ViewProperties.visibilityDelegate(binding.leftIcon)

    private var playerSeekbarInfo by ViewProperties.textDelegate(binding.playerSeekbarInfo)

    private var isPlayerSeekbarInfoVisible by ViewProperties.visibilityDelegate(binding.playerSeekbarInfo)

    var onProgressChangedListener: ((progress: Int) -> Unit)? = null

    private var isSeeking = false

    /**
     * Returning true consumes every touch event, so the seekbar gets no drags or taps until
     * enableTouches removes this listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun blockTouches() =
        binding.playerSeekbar.setOnTouchListener { _, _ -> true }

    fun disableSwipe() {
        binding.playerSeekbar.swipeDisabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    fun enableTouches() =
        binding.playerSeekbar.setOnTouchListener(null)

    /**
     * Inverse of showProgress: both toggle the same three views, and the container is clickable
     * only while the button is shown.
     */
    fun showLeftButton() {
        binding.progressPlayer.isVisible = false
        binding.leftButton.isVisible = true
        binding.leftButtonContainer.isClickable = true
    }

    fun hideRightButton() {
        binding.rightButtonContainer.isVisible = false
    }

    fun isTranscriptionExpanded(): Boolean = binding.transcription.isExpanded

    fun setLeftImage(resId: Int, @StringRes contentDescriptionRes: Int = 0) {
        binding.leftButton.setImageDrawable(
            AppCompatResources.getDrawable(binding.leftButton.context, resId)
        )
        // A contentDescriptionRes of 0 leaves the existing description unchanged.
        contentDescriptionRes
            .takeIf { it != 0 }
            ?.let { binding.leftButton.contentDescription = binding.leftButton.context.getString(it) }
    }

    fun bindTranscription(transcription: Transcription?, isButtonVisible: Boolean) {
        // A null transcription only hides the content and leaves the seekbar info text and its
        // visibility as they were.
        if (transcription == null) {
            binding.transcription.hideContent()
            return
        }
        // For example, with previous text "Voicemail", a null seekbarInfo keeps "Voicemail"
        // visible, while "" replaces it and hides the label.
        playerSeekbarInfo = transcription.seekbarInfo ?: playerSeekbarInfo
        isPlayerSeekbarInfoVisible = !playerSeekbarInfo.isBlank()
        binding.transcription.setTranscription(transcription.transcriptText)
        // When the transcription is available and the button is hidden, it is forced to collapse.
        // When the button is visible, the current expand state is kept.
        when {
            transcription.isTranscriptionAvailable -> {
                if (!isButtonVisible) {
                    binding.transcription.collapse()
                }
            }
            else -> binding.transcription.hideContent()
        }
    }

    fun setupTranscriptionButton(
        isTranscriptionAvailable: Boolean,
        isButtonVisible: Boolean,
        onTranscriptionDisplayed: () -> Unit = {}
    ) {
        // Enabled state follows availability and visibility follows isButtonVisible, so a visible
        // button can still be disabled. Calling this replaces any right icon and click listener
        // set earlier.
        binding.rightButtonContainer.isEnabled = isTranscriptionAvailable
        binding.rightButton.isEnabled = isTranscriptionAvailable
        binding.rightButtonContainer.isVisible = isButtonVisible

        setRightImageResource(Drawables.transcriptionIcon)
        setRightButtonOnClickListener {
            // The selected flag flips on every click, and onTranscriptionDisplayed runs only when
            // the toggle leaves the transcription expanded.
            it.isSelected = !it.isSelected
            binding.transcription.toggleExpand()
            if (binding.transcription.isExpanded) onTranscriptionDisplayed()
        }
    }

    fun showProgress() {
        binding.progressPlayer.isVisible = true
        binding.leftButton.isVisible = false
        binding.leftButtonContainer.isClickable = false
    }

    fun showRightButton() {
        binding.rightButtonContainer.isVisible = true
    }

    fun setBackground(@DrawableRes background: Int) {
        // Passes a Drawable, so this resolves to View.setBackground rather than recursing.
        setBackground(AppCompatResources.getDrawable(context, background))
    }

    fun setLeftButtonOnClickListener(listener: View.OnClickListener) {
        binding.leftButtonContainer.setOnClickListener(listener)
    }

    fun setLeftIcon(@DrawableRes resId: Int) {
        binding.leftIcon.setImageDrawable(AppCompatResources.getDrawable(context, resId))
    }

    fun setOnSpeedClickListener(listener: () -> Unit) {
        // Registering a speed listener is what makes the speed container visible.
        binding.speedContainer.show()
        binding.speedContainer.setOnClickListener { listener() }
    }

    fun setPlayerSeekbarInfoBackground(@DrawableRes background: Int) {
        binding.playerSeekbarInfo.background = AppCompatResources.getDrawable(context, background)
    }

    fun setPlayingStatus(isPlaying: Boolean) {
        // The info shows only before playback starts: the text is non-blank, the player is not
        // playing and progress is 0. For example, when paused at progress 30, the info is hidden.
        isPlayerSeekbarInfoVisible = !playerSeekbarInfo.isBlank() && !isPlaying && progress == 0
    }

    fun setReadLess(@StringRes textRes: Int) =
        binding.transcription.let { it.readLessText = context.getString(textRes) }

    fun setReadMore(@StringRes textRes: Int) =
        binding.transcription.let { it.readMoreText = context.getString(textRes) }

    fun setRightButtonOnClickListener(listener: View.OnClickListener) {
        binding.rightButtonContainer.setOnClickListener(listener)
    }

    fun setRightImageResource(@DrawableRes resId: Int) {
        binding.rightButton.setImageDrawable(AppCompatResources.getDrawable(context, resId))
    }

    fun setSeeking(isSeeking: Boolean) {
        this.isSeeking = isSeeking
    }

    fun setTheme(themeId: Int) {
        // Ids are looked up in themesById, where 0 is the default theme and 1 the alternate. The
        // seekbar and the progress indicator get the same theme.
        PlayerThemeApplier.applySeekBar(themesById[themeId], binding.playerSeekbar)
        PlayerThemeApplier.applyProgress(themesById[themeId], binding.progressPlayer)
    }

    fun setTranscriptionInfo(@StringRes textRes: Int) {
        binding.transcription.transcriptionInfo = context.getString(textRes)
    }

    init {
        // The theme id defaults to 0 when the attribute is absent. recycle runs in finally so the
        // TypedArray is released even if a read throws.
        context.theme.obtainStyledAttributes(attrs, Styleable.ItemPlayer, 0, 0).run {
            try {
                val themeId = getInt(Styleable.Theme, 0)
                setTheme(themeId)

                // Missing attributes become empty strings rather than null.
                binding.transcription.readMoreText = getString(Styleable.ReadMore).orEmpty()
                binding.transcription.readLessText = getString(Styleable.ReadLess).orEmpty()
                binding.transcription.transcriptionInfo = getString(Styleable.TranscriptionInfo).orEmpty()
            } finally {
                recycle()
            }
        }

        binding.playerSeekbar
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Changes made in code, including through the progress setter, have fromUser
                    // false and never reach the listener, so setting progress can't loop back to
                    // the caller.
                    if (fromUser) onProgressChangedListener?.invoke(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = setSeeking(true)
                override fun onStopTrackingTouch(seekBar: SeekBar?) = setSeeking(false)
            })
    }

    companion object {
        private val themeDefault = PlayerTheme(Colors.playerDefaultPrimary, Colors.playerDefaultSecondary)
        /**
         * The alternate theme uses one colour for both of its slots.
         */
        private val themeAlternate = PlayerTheme(Colors.playerAlternate, Colors.playerAlternate)

        private val themesById = mapOf(
            0 to themeDefault,
            1 to themeAlternate,
        )
    }
}
