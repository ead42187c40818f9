/*
 * Modifier node that publishes a text field's semantics and routes semantic actions back into the
 * field's state. The constructor and updateState keep a snapshot of the field's value, transformed
 * text, flags, offset mapping, selection manager, IME options and focus requester. applySemantics
 * reads that snapshot to decide which handlers to register. Each editing handler works through the
 * input session when one exists; otherwise it builds a new EditingValue and passes it to
 * state.onValueChange.
 */
package unnamed

import androidx.compose.foundation.text.*
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.b
import androidx.compose.ui.text.v
import kotlin.math.max
import kotlin.math.min

internal class TextFieldSemanticsNode(
    private var transformedText: TransformedText,
    private var textFieldValue: EditingValue,
    private var state: TextFieldStateHolder,
    private var readOnly: Boolean,
    private var enabled: Boolean,
    private var isPassword: Boolean,
    private var offsetMapping: OffsetMapping,
    private var selectionManager: TextFieldSelectionManager,
    private var imeOptions: androidx.compose.ui.text.input.b,
    private var focusRequester: FocusRequester
) : DelegatingModifierNode(), ContentHolder2 {
    /**
     * Hands onManagerChanged, which invalidates this node, to the initial selection manager;
     * updateState does the same for a replacement manager.
     */
    init {
        selectionManager.J0(::onManagerChanged)
    }

    fun updateState(
        transformedText: TransformedText,
        value: EditingValue,
        state: TextFieldStateHolder,
        readOnly: Boolean,
        enabled: Boolean,
        isPassword: Boolean,
        offsetMapping: OffsetMapping,
        manager: TextFieldSelectionManager,
        imeOptions: androidx.compose.ui.text.input.b,
        focusRequester: FocusRequester
    ) {
        // Old values are captured before the fields are overwritten, because the change checks
        // below compare against them.
        val oldEnabled = this.enabled
        val editable = this.enabled && !this.readOnly
        val oldPasswordState = this.isPassword
        val oldImeOptions = this.imeOptions
        val oldManager = this.selectionManager

        // Editable means enabled and not read-only. Example: going from enabled and read-only to
        // enabled and writable sets this to true, even though enabled itself did not change.
        val editableChanged = (enabled && !readOnly) != editable
        this.transformedText = transformedText
        this.textFieldValue = value
        this.state = state
        this.readOnly = readOnly
        this.enabled = enabled
        this.isPassword = isPassword
        this.offsetMapping = offsetMapping
        this.selectionManager = manager
        this.imeOptions = imeOptions
        this.focusRequester = focusRequester

        // Transformed text, offset mapping and focus requester are not compared here.
        if (enabled != oldEnabled ||
            editableChanged ||
            imeOptions != oldImeOptions ||
            isPassword != oldPasswordState ||
            !v.h(value.selection)
        ) {
            invalidateSemantics()
        }

        // Only a different manager gets the callback, so repeated updates with the same manager do
        // not pass it again.
        if (manager != oldManager) {
            manager.J0(::onManagerChanged)
        }
    }

    /**
     * Which handlers are registered depends on the enabled, readOnly, isPassword and selection
     * fields as they stand when this runs.
     */
    override fun SemanticsScope.applySemantics() {
        g0(textFieldValue.annotatedString)
        d0(transformedText.text)
        w0(textFieldValue.selection)
        Y(androidx.compose.ui.autofill.c.a_4.a())
        v { text: b ->
            onStartEditing(text)
        }

        if (!enabled) i()

        if (isPassword) K()

        // Computed the same way as in updateState, so the editability compared there matches what
        // is exposed here.
        val editable = enabled && !readOnly
        c0(editable)
        // Registered regardless of editability; onAddText fails only when no layout result exists
        // yet.
        q { textList: MutableList<Any> ->
            onAddText(textList)
        }

        // The onReplaceText and onInsertText handlers exist only for writable fields, and
        // onInsertText also rechecks the flags itself.
        if (editable) {
            v0 { text: b ->
                onReplaceText(text)
            }
            t { text: b ->
                onInsertText(text)
            }
        }

        // Offered even for read-only fields; onSetSelection itself rejects only disabled ones.
        p0 { start: Int, end: Int, relativeToOriginalText: Boolean ->
            onSetSelection(start, end, relativeToOriginalText)
        }

        // onImeAction reads the IME options again when it fires, so it reports whatever options
        // the latest updateState stored.
        val imeAction = imeOptions.e()
        z(imeAction) {
            onImeAction()
        }

        x {
            onRequestKeyboard()
        }

        B {
            onCopyAction()
        }

        // Cut is never offered for password fields. Cut and paste require the field to be
        // editable.
        if (!v.h(textFieldValue.selection) && !isPassword && enabled && !readOnly) {
            e {
                onCutAction()
            }
        }
        // Paste and select-all need a writable field but, unlike cut, ignore the selection and
        // password state.
        if (enabled && !readOnly) {
            g {
                onPasteAction()
            }
        }

        if (enabled && !readOnly) {
            M {
                onSelectAllAction()
            }
        }
    }

    /**
     * Always true, whatever the enabled or readOnly flags are.
     */
    override fun isFocusable(): Boolean = true

    /**
     * Sets both autofill flags before replacing the whole text. The flags are set even when
     * insertText then does nothing because the field is read-only or disabled.
     */
    private fun onStartEditing(text: b): Boolean {
        state.setJustAutofilled(true)
        state.setAutofillHighlightOn(true)

        insertText(
            state = state,
            text = text.j(),
            readOnly = readOnly,
            enabled = enabled
        )
        return true
    }

    private fun onRequestKeyboard(): Boolean {
        // The last argument is true only for fields that are not read-only.
        CoreTextFieldKt.W(state, focusRequester, !readOnly)
        return true
    }

    /**
     * The copy, cut, paste and select-all handlers each make one selectionManager call and always
     * report success.
     */
    private fun onCopyAction(): Boolean {
        selectionManager.I()
        return true
    }

    private fun onCutAction(): Boolean {
        selectionManager.B()
        return true
    }

    private fun onPasteAction(): Boolean {
        selectionManager.E()
        return true
    }

    private fun onSelectAllAction(): Boolean {
        selectionManager.s0()
        return true
    }

    /**
     * Appends the current layout result's value and succeeds; with no layout result it adds
     * nothing and reports failure.
     */
    private fun onAddText(textList: MutableList<Any>): Boolean {
        if (state.layoutResult != null) {
            textList.add(state.layoutResult!!.value)
            return true
        } else {
            return false
        }
    }

    /**
     * Unlike onInsertText, this replaces all of the text, and it reports true even when insertText
     * returns early for a read-only or disabled field.
     */
    private fun onReplaceText(text: b): Boolean {
        insertText(
            state = state,
            text = text.j(),
            readOnly = readOnly,
            enabled = enabled
        )
        return true
    }

    /**
     * With a session, finishing composition and committing text go to g.a.j as one batch. Without
     * one, the selection range is replaced directly. Example: on "hello", if v.n gives 1 and v.i
     * gives 3, inserting "XY" yields "hXYlo" with the cursor at 3.
     */
    private fun onInsertText(text: b): Boolean {
        if (readOnly || !enabled) return false
        state.inputSession?.let { session ->
            val combinedEditCommands = listOf<EditCommand>(FinishComposingEdit(), CommitTextEdit(text, 1))
            g.a.j(combinedEditCommands, state.processor, state.onValueChange, session)
        } ?: run {
            val newText = textFieldValue.text.replaceRange(
                v.n(textFieldValue.selection),
                v.i(textFieldValue.selection),
                text
            )

            val newCursorPosition = v.n(textFieldValue.selection) + text.length

            state.onValueChange.invoke(
                EditingValue(newText, TextRangeUtils.collapsedAt(newCursorPosition))
            )
        }
        return true
    }

    private fun onSetSelection(start: Int, end: Int, relativeToOriginalText: Boolean): Boolean {
        // Offsets given against the transformed text are mapped back to the original text before
        // any check.
        val startOffset = if (relativeToOriginalText) start else offsetMapping.transformedToOriginal(start)
        val endOffset = if (relativeToOriginalText) end else offsetMapping.transformedToOriginal(end)

        if (!enabled) {
            return false
        }

        // Reports false when the requested range equals the current selection, and calls neither
        // the selection manager nor onValueChange.
        if (startOffset == v.n(textFieldValue.selection) &&
            endOffset == v.i(textFieldValue.selection)
        ) {
            return false
        }

        // Checking min and max lets reversed ranges through: on a 5-character text, (4, 1) passes
        // while (2, 7) fails. An end equal to the length is allowed.
        if (min(startOffset, endOffset) < 0 ||
            max(startOffset, endOffset) > textFieldValue.annotatedString.length
        ) {
            selectionManager.J()
            return false
        }

        // The selection manager call chosen here depends on both the coordinate space and whether
        // the range is empty.
        if (!relativeToOriginalText && startOffset != endOffset) {
            selectionManager.I()
        } else {
            selectionManager.J()
        }
        // Keeps the annotated string and changes only the selection.
        val newSelection = EditingValue(textFieldValue.annotatedString, TextRangeUtils.create(startOffset, endOffset))
        state.onValueChange.invoke(newSelection)

        return true
    }

    private fun onImeAction(): Boolean {
        state.onImeActionPerformed.invoke(imeOptions.e())
        return true
    }

    private fun onManagerChanged() {
        ModifierNodeUtils.invalidateNode(this)
    }

    /**
     * Replaces the whole text with the given string. With a session, this is a delete-all plus
     * commit batch. Without one, it is a new value with the cursor after the last character, so
     * "abc" puts the cursor at 3.
     */
    fun insertText(
        state: TextFieldStateHolder,
        text: String,
        readOnly: Boolean,
        enabled: Boolean,
    ) {
        // Read-only or disabled fields get no change and no callback.
        if (readOnly || !enabled) return

        state.inputSession?.let {
            val combinedEditCommands = listOf<EditCommand>(DeleteAllEdit(), CommitTextEdit(text, 1))

            g.a.j(
                combinedEditCommands,
                state.processor,
                state.onValueChange,
                it
            )
        } ?: run {
            val newCursorPosition = text.length
            val newValue = EditingValue(
                text,
                TextRangeUtils.collapsedAt(newCursorPosition)
            )
            state.onValueChange.invoke(newValue)
        }
    }
}
