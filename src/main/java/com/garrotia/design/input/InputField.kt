/*
 * Compound input view that inflates an input layout, reads its XML attributes once at construction
 * and configures the inner EditText from them. The chosen field type picks a shared InputStyle
 * from inputTypeStyles. It also decides whether the right-hand icon clears the text or toggles
 * password visibility, and when that icon is shown. Most public methods forward to the inner
 * EditText, and resetInputFieldType steps a changed type back one stage.
 */
package com.garrotia.design.input

import android.content.Context
import android.os.Build
import android.text.InputType as InputInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorRes
import unnamed.DrawableRes
import unnamed.FontRes
import unnamed.InputLayoutBinding
import unnamed.InputStyle
import unnamed.KeypadTouchStyleable
import unnamed.ResourceHelper
import unnamed.applyStyle
import unnamed.hideKeyboardFromView

class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent; the members below read or write
     * binding.inputText or binding.icInputRight.
     */
    private val binding = InputLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the field type from the InputType object below, kept apart from the platform
     * input-type flags that the inputType property exposes.
     */
    private var inputFieldType: Int = InputType.PLAIN_TEXT
    var hint: CharSequence
        get() = binding.inputText.hint?.toString() ?: ""
        set(value) {
            binding.inputText.hint = value
        }

    /**
     * Holds the platform input-type flags of the inner EditText, not a value of the InputType
     * object; togglePasswordVisibility switches these.
     */
    var inputType: Int
        get() = binding.inputText.inputType
        set(value) {
            binding.inputText.inputType = value
        }

    /**
     * Reads never return null, and setting the text fires every attached text watcher, including
     * the ones that show or hide the icon.
     */
    var text: String
        get() = binding.inputText.text?.toString() ?: ""
        set(value) {
            binding.inputText.setText(value)
        }

    init {
        // Attribute reading is skipped in the layout editor preview, so the field keeps its
        // inflated defaults there.
        if (!isInEditMode) {
            // Attributes come only from the XML attrs, with no default style, and the array is
            // recycled in finally even if a setter throws.
            val styles = context.theme.obtainStyledAttributes(attrs, KeypadTouchStyleable.InputField, 0, 0)
            try {
                val type = styles.getInt(KeypadTouchStyleable.InputField_inputFieldType, InputType.PLAIN_TEXT)
                // The type is applied before text and hint, so the icon watcher it adds already
                // reacts when the XML text is set below.
                setInputFieldType(type)
                val text = styles.getString(KeypadTouchStyleable.InputField_text)
                if (text != null) {
                    this.text = text
                }

                val hint = styles.getString(KeypadTouchStyleable.InputField_hint)
                if (hint != null) {
                    this.hint = hint
                }

                val imeOption = styles.getInt(
                    KeypadTouchStyleable.InputField_imeOptions,
                    EditorInfo.IME_ACTION_NEXT
                )
                binding.inputText.setImeOptions(imeOption)

                // Runs only on releases newer than O, and the autofill hint is a single string
                // taken from the attribute.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    val type = styles.getString(
                        KeypadTouchStyleable.InputField_autofillHints
                    )
                    if (type != null) {
                        binding.inputText.setAutofillHints(type)
                    }
                }

                // A search action hides the keyboard and is consumed; other actions return false
                // and get the default handling.
                binding.inputText.setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboardFromView()
                        true
                    } else {
                        false
                    }
                }

            } finally {
                styles.recycle()
            }
        }
    }

    /**
     * Records the type, applies its style, then wires the right icon: password types get a
     * show/hide toggle, and all other types get a clear button.
     */
    private fun setInputFieldType(type: Int) {
        inputFieldType = type
        inputTypeStyles[type].applyStyle(binding)
        when (type) {
            // The icon shows only while there is text, so an empty password field has nothing to
            // toggle.
            InputType.PASSWORD, InputType.NEW_PASSWORD, InputType.NEW_PASSWORD_COPY -> {
                addAfterTextChangedListener {
                    binding.icInputRight.visibility = if (it.isEmpty()) GONE else VISIBLE
                }
                setSelection(text.length)
                binding.icInputRight.setOnClickListener { togglePasswordVisibility() }
                binding.icInputRight.visibility = if (text.isEmpty()) GONE else VISIBLE
            }

            else -> {
                // The clear icon is never shown for multiline inputs
                addAfterTextChangedListener {
                    // Typing "a" in a PLAIN_TEXT field shows the icon, while in a MULTILINE field
                    // the icon stays gone.
                    binding.icInputRight.visibility =
                        if (it.isEmpty() || type == InputType.MULTILINE) GONE else VISIBLE
                }

                binding.icInputRight.setOnClickListener { clearText() }
                // Sets the starting visibility, since the watcher only reacts to later edits.
                binding.icInputRight.visibility =
                    if (text.isEmpty() || type == InputType.MULTILINE) GONE else VISIBLE
            }
        }
    }

    fun addAfterTextChangedListener(afterTextChangedBlock: (String) -> Unit) {
        val textWatcher = TypedTextWatcher(afterTextChangedBlock)
        binding.inputText.addTextChangedListener(textWatcher)
    }

    /**
     * Each call attaches another debounce watcher to the inner EditText.
     */
    fun debounceTextChanged(delayInMillis: Long, action: (String) -> Unit) {
        binding.inputText.debounceTextChanged(delayInMillis, action)
    }

    /**
     * Each check sees the type left by the earlier ones, so one call moves back at most one stage.
     * PASSWORD_COPY goes to PLAIN_TEXT and NEW_PASSWORD goes to PASSWORD. NEW_PASSWORD_COPY goes
     * to NEW_PASSWORD, so it needs two calls to reach PASSWORD.
     */
    fun resetInputFieldType() {
        if (inputFieldType == InputType.PASSWORD_COPY) {
            setInputFieldType(InputType.PLAIN_TEXT)
        }

        if (inputFieldType == InputType.NEW_PASSWORD) {
            setInputFieldType(InputType.PASSWORD)
        }

        if (inputFieldType == InputType.NEW_PASSWORD_COPY) {
            setInputFieldType(InputType.NEW_PASSWORD)
        }
    }

    /**
     * Emptying the text first lets the watchers hide the icon; then focus returns to the field and
     * the type steps back one stage.
     */
    fun clearText() {
        text = ""
        binding.inputText.requestFocus()
        resetInputFieldType()
    }

    fun togglePasswordVisibility() {
        // Alternates between 129 and the text class with the visible-password variation; any
        // current value other than 129 switches to 129.
        inputType = if (inputType == 129) InputInfo.TYPE_CLASS_TEXT or InputInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else 129
        // Keeps the cursor at the end of the text and reapplies the password style's font after
        // the type change.
        binding.inputText.setSelection(text.length)
        binding.inputText.setTypeface(
            ResourceHelper.getFont(
                context,
                passwordStyle.font
            )
        )
        // The icon follows the new state: eye_enable while the type is 129, eye_disable otherwise.
        binding.icInputRight.setImageResource(if (inputType == 129) DrawableRes.RU_eye_enable else DrawableRes.RU_eye_disable)
        binding.inputText.requestFocus()
    }

    fun setOnChangeFocusListener(block: (View, Boolean) -> Unit) {
        binding.inputText.setOnFocusChangeListener { v, hasFocus -> block(v, hasFocus) }
    }

    fun setOnEditorActionListener(block: () -> Unit) {
        // Replaces the search listener set in init, so only the done action runs the block and is
        // consumed, and a search action no longer hides the keyboard.
        binding.inputText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                block()
                true
            } else {
                false
            }
        }
    }

    fun setSelection(index: Int) {
        binding.inputText.setSelection(index)
    }

    fun setMaxLine(maxLine: Int) {
        binding.inputText.maxLines = maxLine
    }

    /**
     * Field types are read from the inputFieldType attribute and used as keys of inputTypeStyles;
     * they are separate from the platform android.text.InputType, imported here as InputInfo.
     */
    object InputType {
        const val PLAIN_TEXT = 0
        const val PLAIN_TEXT_LABEL = 1
        const val PASSWORD = 2
        const val PASSWORD_COPY = 3
        const val NEW_PASSWORD = 144
        const val NEW_PASSWORD_COPY = 4
        const val MULTILINE = 5
        const val BASIC_TEXT = 6
        const val EMAIL = 7
    }

    companion object {
        val plainTextStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon,
            backgroundDrawableEnabled = DrawableRes.ic_input_clear,
            backgroundDrawableDisabled = ColorRes.input_icon_tint,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = null,
            topLabel = null,
            inputType = InputInfo.TYPE_CLASS_TEXT,
            textColorHint = ColorRes.input_hint
        )

        /**
         * Differs from plainTextStyle only in start icon and text color.
         */
        val plainTextStyleCopy = plainTextStyle.copy(
            startIcon = DrawableRes.input_start_icon_alternate,
            font = FontRes.input_font,
            textColor = ColorRes.input_text_alternate
        )

        val plainTextLabelStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon,
            backgroundDrawableEnabled = DrawableRes.ic_input_clear,
            backgroundDrawableDisabled = ColorRes.input_icon_tint,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = DrawableRes.ic_input_label,
            inputType = InputInfo.TYPE_CLASS_TEXT,
            topLabel = ColorRes.input_label,
            textColorHint = ColorRes.input_hint
        )
        /**
         * Used for PASSWORD and NEW_PASSWORD; togglePasswordVisibility also takes its font from
         * here.
         */
        val passwordStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon,
            backgroundDrawableEnabled = DrawableRes.RU_eye_enable,
            backgroundDrawableDisabled = ColorRes.input_icon_tint,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = null,
            topLabel = null,
            inputType = InputInfo.TYPE_CLASS_TEXT + InputInfo.TYPE_TEXT_VARIATION_PASSWORD,
            textColorHint = ColorRes.input_hint
        )

        val passwordStyleCopy = passwordStyle.copy(
            startIcon = DrawableRes.input_start_icon_alternate,
            font = FontRes.input_font,
            textColor = ColorRes.input_text_alternate
        )

        val emailStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon,
            backgroundDrawableEnabled = DrawableRes.ic_input_clear,
            backgroundDrawableDisabled = ColorRes.input_icon_tint,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = null,
            topLabel = null,
            inputType = InputInfo.TYPE_CLASS_TEXT + InputInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            textColorHint = ColorRes.input_hint
        )

        val multilineStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon_basic,
            backgroundDrawableEnabled = null,
            backgroundDrawableDisabled = null,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = null,
            topLabel = null,
            inputType = InputInfo.TYPE_CLASS_TEXT + InputInfo.TYPE_TEXT_FLAG_MULTI_LINE,
            textColorHint = ColorRes.input_hint
        )

        val basicTextStyle = InputStyle(
            textColor = ColorRes.input_text,
            startIcon = DrawableRes.input_start_icon_basic,
            backgroundDrawableEnabled = null,
            backgroundDrawableDisabled = null,
            font = FontRes.input_font,
            textSize = 16F,
            letterSpacing = 0F,
            backgroundDrawableFocused = null,
            topLabel = null,
            inputType = InputInfo.TYPE_CLASS_TEXT,
            textColorHint = ColorRes.input_hint
        )

        /**
         * Looked up by setInputFieldType: PASSWORD_COPY maps to the plain-text copy style, and
         * PASSWORD and NEW_PASSWORD share one style. A type missing here gives null from the
         * lookup.
         */
        val inputTypeStyles = mapOf(
            InputType.PLAIN_TEXT to plainTextStyle,
            InputType.PASSWORD_COPY to plainTextStyleCopy,
            InputType.PLAIN_TEXT_LABEL to plainTextLabelStyle,
            InputType.PASSWORD to passwordStyle,
            InputType.NEW_PASSWORD to passwordStyle,
            InputType.NEW_PASSWORD_COPY to passwordStyleCopy,
            InputType.MULTILINE to multilineStyle,
            InputType.BASIC_TEXT to basicTextStyle,
            InputType.EMAIL to emailStyle
        )
    }
}
