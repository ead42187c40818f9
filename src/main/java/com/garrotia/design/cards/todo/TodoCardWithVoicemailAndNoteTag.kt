/*
 * A voicemail to-do card that also shows notes and tags. The NoteTagView is attached to the card
 * body during construction, while the player is attached only when setupPlayer runs. Note text,
 * tag text and tag colors pass straight through to that view, and clicks on it go to the card.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.util.AttributeSet
import unnamed.NoteTagView

internal class TodoCardWithVoicemailAndNoteTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TodoCardWithVoicemail(context, attrs, defStyleAttr) {

    /**
     * This is created after the superclass initializers have run, so it is attached to the card
     * body once for each card.
     */
    private val noteTagView = NoteTagView(context).apply {
        addToCardBody()
        setOnClickListener { performCardClick() }
    }

    fun setTagColors(tagColors: List<String>?) {
        noteTagView.setTagColors(tagColors)
    }

    /**
     * There is no backing field. The note text is read from and written to the note tag view.
     */
    var noteText: String?
        get() = noteTagView.noteText
        set(value) {
            noteTagView.noteText = value
        }

    var tagText: String?
        get() = noteTagView.tagText
        set(value) {
            noteTagView.tagText = value
        }
}
