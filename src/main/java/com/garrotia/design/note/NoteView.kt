/*
 * A note card that fills its content, writer details and an optional delete/edit menu. The layout
 * is inflated once at construction, and callers then push data in through the setters. bindWriter
 * decides avatar and name visibility from which fields are present. showMenuButton and
 * setOnActionListener together give a two-entry dropdown whose keys map back to each Action's
 * listener.
 */
package com.garrotia.design.note

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.NoteViewBinding

class NoteView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = NoteViewBinding.inflate(LayoutInflater.from(context), this)

    fun setContent(content: String) {
        binding.content.text = content
    }

    data class NoteViewState(
        val id: String,
        val avatar: String,
        val initials: String,
        val name: String?,
        val date: String?,
        val content: String,
        val shouldShowMenu: Boolean,
    )

    fun bindWriter(url: String?, initials: String?, writerName: String?, date: String?) {
        binding.writerInfoGroup.visibility = View.VISIBLE
        /**
         * Either a URL or initials is enough for an avatar; INVISIBLE rather than GONE keeps its
         * space so the name and date don't shift.
         */
        if (!url.isNullOrEmpty() || !initials.isNullOrEmpty()) {
            binding.noteWriterAvatar.visibility = View.VISIBLE
            binding.noteWriterAvatar.setAvatar(url, initials)
        } else {
            binding.noteWriterAvatar.visibility = View.INVISIBLE
        }
        /**
         * The name uses a blank check, so a whitespace-only name hides the view, while the avatar
         * test above only rejects empty strings.
         */
        binding.noteWriterName.visibility = if (!writerName.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.noteWriterName.text = writerName ?: ""
        binding.date.text = date ?: ""
    }

    fun showMenuButton() {
        binding.menu.visibility = View.VISIBLE
    }

    fun setOnActionListener(deleteAction: Action, editAction: Action) {
        // Keys fix the order, delete first and edit second; the when maps each key back to its
        // action, and any other key does nothing.
        binding.menu.showDropdown(linkedMapOf(0 to deleteAction.label, 1 to editAction.label)) { entry ->
            when (entry.key) {
                0 -> deleteAction.listener()
                1 -> editAction.listener()
            }
        }
    }


    class Action(
        val label: String,
        val listener: () -> Unit,
    )

    companion object
}
