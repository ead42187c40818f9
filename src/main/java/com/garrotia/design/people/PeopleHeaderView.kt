/*
 * Builds a person header with a name, an avatar and an optional description, and lets the name be
 * edited in place as first and last name. setEditable stores the labels and listener and makes the
 * action button toggle between startEditing and endEditing. The editor action on the last-name
 * field also ends editing. endEditing sends both field texts to the listener and clears the
 * fields, and showProgress and hideProgress swap the action button with a progress indicator.
 */
package com.garrotia.design.people

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.PeopleHeaderViewBinding
import unnamed.clear

class PeopleHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PeopleHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True from startEditing until endEditing.
     */
    fun isEditing(): Boolean = editing

    private var editing = false

    /**
     * Zero until setEditable runs, and both edit methods pass these to getString, so setEditable
     * must come first.
     */
    @StringRes
    private var editLabelRes: Int = 0

    @StringRes
    private var saveLabelRes: Int = 0

    /**
     * Being lateinit, calling endEditing before setEditable throws because this was never set.
     */
    lateinit var onNameChangedListener: (firstName: String, lastName: String) -> Unit

    fun setEditable(
        @StringRes editLabelRes: Int,
        @StringRes saveLabelRes: Int,
        firstName: String?,
        lastName: String?,
        listener: (firstName: String, lastName: String) -> Unit,
    ) {
        this.editLabelRes = editLabelRes
        this.saveLabelRes = saveLabelRes
        binding.peopleAction.visibility = View.VISIBLE
        binding.peopleAction.setLabel(context.getString(editLabelRes))
        this.onNameChangedListener = listener
        // A null name leaves whatever text the field already holds.
        firstName?.let { binding.inputFirstName.setText(it) }
        lastName?.let { binding.inputLastname.setText(it) }

        // One listener handles both directions, and the button label shows the save label only
        // while editing.
        setAction { if (editing) endEditing() else startEditing() }

        binding.inputLastname.setOnEditorActionListener {
            endEditing()
        }
    }

    @SuppressLint("SetTextI18n")
    fun endEditing() {
        binding.peopleName.visibility = View.VISIBLE
        binding.inputFirstName.visibility = View.GONE
        binding.inputLastname.visibility = View.GONE
        binding.peopleAction.setLabel(context.getString(editLabelRes))
        // Read before the fields are cleared so the listener receives what was typed.
        val firstName = binding.inputFirstName.text
        val lastName = binding.inputLastname.text
        binding.inputFirstName.clear()
        binding.inputLastname.clear()
        editing = false
        // Called after editing is reset, so isEditing() returns false inside the listener.
        onNameChangedListener(firstName, lastName)
    }

    fun startEditing() {
        binding.peopleName.visibility = View.GONE
        binding.inputFirstName.visibility = View.VISIBLE
        binding.inputLastname.visibility = View.VISIBLE
        binding.peopleAction.setLabel(context.getString(saveLabelRes))
        editing = true

        with(binding.inputFirstName) {
            // Places the caret after any existing first name before focusing the field.
            setSelection(text.length)
            requestInputFocus()
        }
    }

    fun setIcon(@DrawableRes icon: Int): PeopleHeaderView {
        binding.avatar.setIcon(icon)
        return this
    }

    fun setAvatar(
        url: String?,
        initials: String?
    ): PeopleHeaderView {
        with(binding.avatar) {
            setImage(url, initials)
        }
        return this
    }

    fun setDescription(description: String): PeopleHeaderView {
        binding.peopleDescription.visibility = View.VISIBLE
        binding.peopleDescription.text = description
        return this
    }

    fun setEditPhotoClickListener(onClickListener: OnClickListener): PeopleHeaderView {
        with(binding.avatar) {
            size = 3
            enableEditPhoto()
            setEditPhotoClickListener(onClickListener)
        }

        return this
    }

    fun setName(name: String): PeopleHeaderView {
        binding.peopleName.text = name
        return this
    }

    fun showProgress() {
        binding.peopleAction.visibility = View.GONE
        binding.actionProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.peopleAction.visibility = View.VISIBLE
        binding.actionProgress.visibility = View.GONE
    }

    /**
     * Also shows the button, and if called after setEditable it replaces the edit toggle with this
     * listener.
     */
    fun setAction(action: OnClickListener) {
        binding.peopleAction.visibility = View.VISIBLE
        binding.peopleAction.setOnClickListener(action)
    }
}
