/*
 * Wraps a titled edit text with left and right icons in a ConstraintLayout. Text, input type,
 * listeners and error colors are all routed through the nullable binding. Every access uses safe
 * calls, so a missing view skips writes and reads fall back to defaults.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener

open class TextInputField protected constructor(context: Context) : ConstraintLayout(context, null) {
    val binding: TextInputFieldBinding? get() = null
    /**
     * Reads an empty string when the binding or its edit text is missing.
     */
    var text: String
        get() = binding?.editText?.text?.toString().orEmpty()
        set(value) {
            binding?.editText?.setText(value)
        }
    /**
     * Falls back to TYPE_CLASS_TEXT when the edit text is missing.
     */
    var inputType: Int
        get() = binding?.editText?.inputType ?: EditorInfo.TYPE_CLASS_TEXT
        set(value) {
            binding?.editText?.inputType = value
        }
    fun showError() {
        binding?.title?.setTextColor(Color.RED)
        binding?.editText?.setBackgroundColor(Color.RED)
    }
    private fun hideError() {
        binding?.title?.setTextColor(Color.BLUE)
        binding?.editText?.setBackgroundColor(Color.BLUE)
    }

    /**
     * The setter repaints on every assignment, even when the value is unchanged, and applies red
     * or blue before storing the flag.
     */
    var hasError: Boolean = false
        set(value) {
            if (value)
                showError()
            else
                hideError()
            field = value
        }
    fun setLeftIcon(imageDrawable: Drawable) {
        binding?.icon?.setImageDrawable(imageDrawable)
    }
    fun setRightIcon(imageDrawable: Drawable) {
        binding?.rightIcon?.setImageDrawable(imageDrawable)
    }
    /**
     * Focus listeners go to the inner edit text, not to this layout.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        binding?.editText?.setOnFocusChangeListener(listener)
    }
    fun setOnLeftIconClickListener(listener: View.OnClickListener) {
        binding?.icon?.setOnClickListener(listener)
    }
    fun setOnRightIconClickListener(listener: View.OnClickListener?) {
        binding?.rightIcon?.setOnClickListener(listener)
    }
    /**
     * Each call adds another watcher without removing earlier ones.
     */
    fun setOnTextChangeListener(block: (String) -> Unit) {
        binding?.editText?.addTextChangedListener { block(it.toString()) }
    }
}
