/*
 * A to-do card with a voicemail player that is never null. Its ItemPlayer is created with the card
 * but is attached to the card body only when setupPlayer runs. Every VoicemailPlayer call is
 * passed to whatever player is current. The class is open, and the right-button setters can be
 * overridden.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garrotia.design.item.player.ItemPlayer
import unnamed.Colors
import unnamed.Dimens
import unnamed.VoicemailPlayer

internal open class TodoCardWithVoicemail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToDoCard(context, attrs, defStyleAttr), VoicemailPlayer {

    /**
     * This keeps the player created at construction, even if player is later given another
     * instance.
     */
    private val defaultPlayer = ItemPlayer(context)
    /**
     * Assigning a new player does not attach it. setupPlayer attaches whichever player is current
     * when it is called.
     */
    var player: ItemPlayer = defaultPlayer

    /**
     * Unlike the grouped card, there is no null case here: calls go straight to the player.
     */
    override fun isTranscriptionExpanded(): Boolean = player.isTranscriptionExpanded()

    override fun setLeftImage(resId: Int, contentDesc: Int) {
        player.setLeftImage(resId, contentDesc)
    }

    override fun setTranscriptionTexts(readMoreText: Int, readLessText: Int, transcriptionInfo: Int) {
        player.apply {
            readMore = readMoreText
            readLess = readLessText
            this.transcriptionInfo = transcriptionInfo
        }
    }

    override fun resetPlayer() {
        player.reset()
    }

    override fun bindTranscription(
        transcription: ItemPlayer.Transcription?,
        onTranscriptionDisplayed: () -> Unit
    ) {
        // The second argument is true whenever a transcription is given.
        player.setTranscription(transcription, transcription != null)
        // A null transcription sets both flags to false.
        player.setupTranscriptionButton(
            isTranscriptionAvailable = transcription?.isTranscriptionAvailable() == true,
            isTranscriptionHidden = transcription != null,
            onTranscriptionDisplayed = onTranscriptionDisplayed
        )
        // The seekbar info background is set again on every bind.
        player.setPlayerSeekbarInfoBackground(Colors.seekbarInfoBackground)
    }

    override fun setTimeLabels(durationText: String, elapsedText: String) {
        player.apply {
            durationLabel = durationText
            elapsedLabel = elapsedText
        }
    }

    override fun showLeftButton() {
        player.showLeftButton()
    }

    override fun setLeftButtonOnClickListener(listener: View.OnClickListener) {
        player.setLeftButtonOnClickListener(listener)
    }

    override fun setMaxProgress(maxProgress: Int) {
        player.setMaxProgress(maxProgress)
    }

    override fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        player.setOnProgressChangedListener(listener)
    }

    override fun setPlaybackInfoVisibility(isVisible: Boolean) {
        player.setPlaybackInfoVisible(isVisible)
    }

    override fun setPlaybackSpeed(speedText: String) {
        player.setSpeedLabel(speedText)
    }

    override fun setPlaybackSpeedListener(listener: () -> Unit) {
        player.setOnSpeedClickListener(listener)
    }

    override fun setPlayingStatus(isPlaying: Boolean) {
        player.setPlayingStatus(isPlaying)
    }

    override fun setProgress(progress: Int) {
        player.setProgress(progress)
    }

    /**
     * Open so that a subclass can replace how the right button is set up.
     */
    open fun setRightButton(resId: Int) {
        player.rightImageResource = resId
    }

    open fun setRightButtonOnClickListener(listener: View.OnClickListener) {
        player.setRightButtonOnClickListener(listener)
    }

    /**
     * Configures the current player, hides its playback info, and then attaches it. Player calls
     * made before this still reach the view, but it is not shown in the card until it is attached.
     */
    fun setupPlayer(playbackContentDesc: Int) {
        player.apply {
            hideRightButton()
            setTheme(1)
            disableAnimations()
            // The content description given by the caller is applied together with the left image.
            setLeftImage(Dimens.voicemailPlayerImage, playbackContentDesc)
            setLeftIcon(Dimens.voicemailIcon)
            setLeftIconVisible(true)
            // The grouped card clears its player's background, while this one sets a background
            // resource.
            setBackground(Dimens.voicemailPlayerBackground)
        }
        player.setPlaybackInfoVisible(false)
        player.addToCardBody()
    }

    private fun setPlaybackInfoVisible(visible: Boolean) {
        defaultPlayer.setPlaybackInfoVisible(visible)
    }
}
