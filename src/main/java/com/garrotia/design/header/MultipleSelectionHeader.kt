/*
 * A ConstraintLayout header that inflates its layout into itself and applies a background colour
 * and even padding. It forwards select-all checkbox changes to onCheckAllSelectedListener. Taps on
 * the surrounding container click the checkbox, so both paths reach the same listener.
 * setCheckedSilently detaches that listener around changes made in code, and the archive and
 * assign buttons run callbacks the caller supplies.
 */
package com.garrotia.design.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.R.color as Colors
import unnamed.MultipleSelectionHeaderBinding
import unnamed.R.dimen as Sizes

class MultipleSelectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onCheckAllSelectedListener: ((Boolean) -> Unit)? = null

    private val binding = MultipleSelectionHeaderBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * A single stored instance, so setCheckedSilently can reattach exactly the listener it
     * removed.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckAllSelectedListener?.invoke(isChecked)
    }

    /**
     * Reading never returns null: a view with no text gives an empty string.
     */
    var title: String
        get() = binding.title.text?.toString().orEmpty()
        set(value) { binding.title.text = value }

    init {
        setBackgroundColor(ContextCompat.getColor(context, Colors.multipleSelectionHeaderBackground))
        resources.getDimensionPixelSize(Sizes.multipleSelectionHeaderPadding).let { padding ->
            setPadding(padding, padding, padding, padding)
        }

        binding.selectAllCheckbox.setOnCheckedChangeListener(checkedChangeListener)
        // performClick toggles the checkbox, which fires checkedChangeListener, so a tap on the
        // container reports the same way as a tap on the box itself.
        binding.selectAllContainer.setOnClickListener { binding.selectAllCheckbox.performClick() }
    }

    // Changes the checked state without notifying the listener
    fun setCheckedSilently(isSelected: Boolean) {
        // Without detaching first, setting isChecked would invoke onCheckAllSelectedListener just
        // as a user tap does.
        binding.selectAllCheckbox.setOnCheckedChangeListener(null)
        binding.selectAllCheckbox.isChecked = isSelected
        binding.selectAllCheckbox.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun setOnArchiveListener(listener: () -> Unit) {
        binding.archiveButton.setOnClickListener { listener() }
    }

    fun setOnAssignListener(listener: () -> Unit) {
        binding.assignButton.setOnClickListener { listener() }
    }
}
