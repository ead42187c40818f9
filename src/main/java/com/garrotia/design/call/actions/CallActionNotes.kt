/*
 * A vertical call-action section with a title, an optional button label and an optional hint, all
 * read once from XML attributes, plus a list area that shows one NoteView per note. Callers
 * register the button click with setOnActionClick and push data through populateNotesSection,
 * which rebuilds the list from scratch on every call. The delete and edit Action callbacks are
 * shared by all notes, but each note's menu calls them with that note's own id and content.
 */
package com.garrotia.design.call.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garrotia.design.note.NoteView
import unnamed.CallActionNotesBinding
import unnamed.KeypadTouchStyleable
import unnamed.showHint

class CallActionNotes @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout to this view, so the binding's views
     * are children before init runs.
     */
    private val binding = CallActionNotesBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        context.theme.obtainStyledAttributes(
            attrs,
            KeypadTouchStyleable.callActionNotes,
            0, 0
        ).apply {
            // The try/finally makes sure the typed array is recycled even if reading an attribute
            // throws.
            try {
                // A missing title attribute gives null, so the title shows no text; the label and
                // hint below are only applied when present.
                binding.title.text = getString(KeypadTouchStyleable.callActionNotesTitle)

                getString(KeypadTouchStyleable.callActionNotesButtonLabel)?.let {
                    binding.actionButton.label = it
                }

                getString(KeypadTouchStyleable.callActionNotesHint)?.let {
                    binding.hint.showHint(it)
                }
            } finally {
                recycle()
            }
        }
    }

    fun setOnActionClick(onClick: () -> Unit) {
        binding.actionButton.setOnClickListener { onClick() }
    }

    /**
     * Pairs a menu label with a callback that populateNotesSection calls with the note's id first
     * and its content second.
     */
    data class Action(val text: String, val action: (String, String) -> Unit)

    fun populateNotesSection(
        notes: List<NoteView.NoteViewState>,
        delete: Action,
        edit: Action
    ) {
        /**
         * Both branches clear old views first, so repeated calls replace the list rather than
         * append to it.
         */
        if (notes.isNotEmpty()) {
            binding.notesWrapper.removeAllViews()
            binding.notesWrapper.visibility = View.VISIBLE
            notes.forEach { note ->
                binding.notesWrapper.addView(
                    NoteView(context).apply {
                        // The writer header is bound only when a name or a date exists, so
                        // anonymous, undated notes show just their content.
                        if (note.name != null || note.date != null) {
                            bindWriter(
                                url = note.avatar,
                                initials = note.initials,
                                writerName = note.name,
                                date = note.date
                            )
                        }
                        setContent(note.content)

                        // Without shouldShowMenu the note gets no menu button and no delete or
                        // edit callbacks.
                        if (note.shouldShowMenu) {
                            showMenuButton()
                            setOnActionListener(
                                NoteView.Action(delete.text) {
                                    delete.action(
                                        note.id,
                                        note.content
                                    )
                                },
                                NoteView.Action(edit.text) {
                                    edit.action(
                                        note.id,
                                        note.content
                                    )
                                }
                            )
                        }
                    }
                )
            }
        } else {
            binding.notesWrapper.removeAllViews()
            // GONE rather than INVISIBLE, so an empty list takes up no layout space.
            binding.notesWrapper.visibility = View.GONE
        }
    }
}
