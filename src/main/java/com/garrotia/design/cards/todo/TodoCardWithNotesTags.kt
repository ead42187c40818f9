/*
 * A to-do card that also shows notes and tags. A NoteTagView is attached to the card body while
 * the card is built. The note text, tag text and tag colors pass straight through to that view,
 * and a click on the view counts as a click on the card.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.util.AttributeSet
import unnamed.NoteTagView

internal class TodoCardWithNotesTags @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToDoCard(context, attrs, defStyleAttr) {

    /**
     * This runs in the property initializer, after the superclass constructor, so the view is
     * attached once for each card.
     */
    private val noteTagView = NoteTagView(context).apply {
        addToCardBody()
        setOnClickListener { performCardClick() }
    }

    fun setTagColors(tagColors: List<String>?) {
        noteTagView.setTagColors(tagColors)
    }

    /**
     * There is no backing field. Reads and writes go directly to the note tag view.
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
