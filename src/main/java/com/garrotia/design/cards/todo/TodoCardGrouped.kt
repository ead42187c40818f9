/*
 * A to-do card that stands for a group of sub cards and can hold one optional voicemail player and
 * one optional info view in its card body. Every VoicemailPlayer call is passed to the current
 * player and does nothing while there is no player. showSubCards picks the highest-ranked sub card
 * for the date and backgrounds, adds a player only when some sub card has text, and shows the
 * count. Player setters called before addPlayer are not replayed later, and setGroupStyle removes
 * both views again.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garrotia.design.item.player.ItemPlayer
import unnamed.Colors
import unnamed.Dimens
import unnamed.Drawables
import unnamed.VoicemailInfoView
import unnamed.VoicemailPlayer

internal class TodoCardGrouped @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToDoCard(context, attrs, defStyleAttr), VoicemailPlayer {

    /**
     * Stays null until addPlayer runs. Assigning it directly does not attach the view to the card
     * body, since only addPlayer calls addToCardBody.
     */
    var player: ItemPlayer? = null
    /**
     * Set only by setVoicemailInfo and cleared by setGroupStyle.
     */
    private var voicemailInfo: VoicemailInfoView? = null

    /**
     * With no player this gives false, because null == true is false.
     */
    override fun isTranscriptionExpanded(): Boolean = player?.isTranscriptionExpanded() == true

    override fun setLeftImage(resId: Int, contentDesc: Int) {
        player?.setLeftImage(resId, contentDesc)
    }

    override fun setTranscriptionTexts(readMoreText: Int, readLessText: Int, transcriptionInfo: Int) {
        player?.apply {
            readMore = readMoreText
            readLess = readLessText
            this.transcriptionInfo = transcriptionInfo
        }
    }

    override fun resetPlayer() {
        player?.reset()
    }

    override fun bindTranscription(
        transcription: ItemPlayer.Transcription?,
        onTranscriptionDisplayed: () -> Unit
    ) {
        // The second argument is true whenever a transcription is given.
        player?.setTranscription(transcription, transcription != null)
        // Both flags come from the same transcription, so a null transcription gives false for
        // each.
        player?.setupTranscriptionButton(
            isTranscriptionAvailable = transcription?.isTranscriptionAvailable() == true,
            isTranscriptionHidden = transcription != null,
            onTranscriptionDisplayed = onTranscriptionDisplayed
        )
        player?.setPlayerSeekbarInfoBackground(Colors.seekbarInfoBackground)
    }

    override fun setTimeLabels(durationText: String, elapsedText: String) {
        player?.let {
            it.durationLabel = durationText
            it.elapsedLabel = elapsedText
        }
    }

    override fun showLeftButton() {
        player?.showLeftButton()
    }

    /**
     * After this, every player call is a no-op until addPlayer runs again, and setVoicemailInfo
     * builds a new info view.
     */
    override fun setGroupStyle() {
        player?.let {
            removeView(it)
            player = null
        }
        voicemailInfo?.let {
            removeView(it)
            voicemailInfo = null
        }
    }

    override fun setLeftButtonOnClickListener(listener: View.OnClickListener) {
        player?.setLeftButtonOnClickListener(listener)
    }

    override fun setMaxProgress(maxProgress: Int) {
        player?.setMaxProgress(maxProgress)
    }

    override fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        player?.setOnProgressChangedListener(listener)
    }

    override fun setPlaybackInfoVisibility(isVisible: Boolean) {
        player?.setPlaybackInfoVisible(isVisible)
    }

    override fun setPlaybackSpeed(speedText: String) {
        player?.setSpeedLabel(speedText)
    }

    override fun setPlaybackSpeedListener(listener: () -> Unit) {
        player?.setOnSpeedClickListener(listener)
    }

    override fun setPlayingStatus(isPlaying: Boolean) {
        player?.setPlayingStatus(isPlaying)
    }

    override fun setProgress(progress: Int) {
        player?.setProgress(progress)
    }

    fun setRightButton(resId: Int) {
        player?.rightImageResource = resId
    }

    fun setRightButtonOnClickListener(listener: View.OnClickListener) {
        player?.setRightButtonOnClickListener(listener)
    }

    /**
     * A null caption leaves any existing info view as it is. Each non-null call replaces any
     * existing view with a new one.
     */
    fun setVoicemailInfo(caption: String?) {
        // Only a non-null caption causes any change. Removing the old view first keeps at most one
        // info view in the card body.
        if (caption != null) {
            voicemailInfo?.let { removeView(it) }
            this.voicemailInfo = VoicemailInfoView(context).apply {
                this.caption = caption
                // The listener is read when the click happens, so a card listener set later is
                // still used.
                setOnClickListener { onCardClickedListener?.invoke() }
                addToCardBody()
            }
        }
    }

    /**
     * Each call builds and attaches a new player. An earlier player is removed from the card body
     * first.
     */
    fun addPlayer(contentDesc: Int) {
        // The old player is detached first so the body never holds two players.
        player?.let { removeView(it) }
        player = ItemPlayer(context).apply {
            background = null
            hideRightButton()
            setTheme(1)
            disableAnimations()
            setLeftImage(Dimens.groupedPlayerImage, contentDesc)
            setLeftIcon(Dimens.voicemailIcon)
            setLeftIconVisible(true)
            addToCardBody()
            // Playback info is hidden only after the view is attached. setPlaybackInfoVisibility
            // can show it later.
            setPlaybackInfoVisible(false)
        }
    }

    /**
     * The list must not be empty, or the theme step throws. For example, [CALLBACK_REQUEST with
     * text "hi", ASSIGNED with null text] gives the assigned theme and the assigned card's date,
     * adds a player, and shows "2".
     */
    fun showSubCards(otherCalls: List<SubCard>, contentDesc: Int) {
        setGroupThemeBasedOnSubCards(otherCalls)

        // This is only a presence check: any sub card whose text is neither null nor empty.
        val missed = otherCalls
            .firstOrNull { card -> !card.text.isNullOrEmpty() }

        if (missed != null) {
            // When no sub card has text, a player added earlier is left in place.
            addPlayer(contentDesc)
        }

        // The count covers every sub card, not just those with text.
        binding.callsCount.apply {
            visibility = VISIBLE
            text = otherCalls.size.toString()
        }
    }

    /**
     * minByOrNull keeps the first card among equal ranks. For example, two CALLBACK_REQUEST cards
     * followed by a card of another type give the first callback card.
     */
    private fun setGroupThemeBasedOnSubCards(otherCalls: List<SubCard>) {
        // Lowest rank wins: assigned first, then callback requests, then the rest
        val mainOne = otherCalls
            .minByOrNull { card ->
                when (card.type) {
                    ToDoCard.Type.ASSIGNED -> 1
                    ToDoCard.Type.CALLBACK_REQUEST -> 2
                    else -> 3
                }
            }

        // An empty list makes minByOrNull return null, which ends up here as the exception.
        val priority = mainOne
            ?: throw IllegalStateException("To-do sub card shouldn't be empty")

        setDate(priority.date)
        val (drawableRes, accentRes) = when (priority.type) {
            Type.ASSIGNED -> Pair(Dimens.todoAssignedBackground, Dimens.todoAssignedAccent)
            Type.CALLBACK_REQUEST -> Pair(Dimens.todoCallbackBackground, Dimens.todoCallbackAccent)
            else -> Pair(Dimens.todoDefaultBackground, Dimens.todoDefaultAccent)
        }

        // The contact name background and the accent strip both come from the same chosen type.
        binding.contactName.background = Drawables.get(context, drawableRes)
        binding.cardAccent.background = Drawables.get(context, accentRes)
    }

    companion object
}
