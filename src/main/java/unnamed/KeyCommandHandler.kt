/*
 * Turns Android key events into text edits and cursor or selection changes for a text field.
 * onKeyEvent first tries to read a typed code point and commit it as text. Otherwise, on key down
 * only, it maps the event to a KeyCommand and runs that command through editBuffer against a
 * PreparedSelection built from value. Edits pass through the layout provider's processor with a
 * FinishComposingEdit in front, and each new value goes out through onValueChange. Because value
 * is fixed at construction, the handler only sees later state if it is rebuilt with the new value.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/**
 * Handles key events by mapping the key to a command, performing the command, then returning
 * whether or not the key event should be consumed.
 */
class KeyCommandHandler(
    val layoutProvider: TextFieldStateHolder,
    val selectionManager: TextFieldSelectionManager,
    val value: EditorValue = EditorValue(),
    val editable: Boolean = true,
    val singleLine: Boolean = false,
    val hapticFeedback: HapticFeedbackState,
    val offsetMapping: OffsetMapping = OffsetMapping.identity,
    val editSession: EditHistory? = null,
    val keyMapper: CodePointMapper,
    val keyCommandMapper: KeyCommandMapper = KeyCommandMappings.getKeyCommandMapping(),
    val onValueChange: (EditorValue) -> Unit = ::noOp,
    val cursorOffset: Int
) {
    /** Applies an [EditCommand] to the state, then notifies the state of its updated value. */
    fun applyEdit(edit: EditCommand) {
        // Wrapping the single edit in a list gives it the same FinishComposingEdit prefix and the
        // single onValueChange call that applyEdits provides.
        applyEdits(listOf(edit))
    }

    /** Applies [EditCommand]s to the state, then notifies the state of its updated value. */
    fun applyEdits(edits: List<EditCommand>) {
        // The whole batch runs in one process call, so onValueChange fires once per batch rather
        // than once per edit.
        val newValue =
            layoutProvider.dragGestureHandler.process(
                listOf(
                    // A FinishComposingEdit always runs before the given edits.
                    FinishComposingEdit(),
                    *edits.toTypedArray()
                )
            )
        onValueChange(newValue)
    }

    /**
     * Applies [block] to a [PreparedSelection]. After block has run, notifies the state of
     * its updated value, if changed.
     */
    fun editBuffer(block: (PreparedSelection) -> Unit) {
        // The buffer starts from the constructor's value, not from any value an earlier applyEdits
        // in the same key event produced.
        val editor = PreparedSelection(value, offsetMapping, layoutProvider.layoutResult, hapticFeedback)
        block(editor)
        // A change is reported unless both the selection and the text match, so a change to either
        // one alone is still reported.
        if (androidx.compose.ui.text.v.g(editor.selection(), value.selection()) && editor.text() == value.text()) {
            // Unchanged selection and text are not reported to onValueChange.
            return
        }
        onValueChange(editor.currentValue())
    }

    /**
     * Maps a [KeyEvent] to a [KeyCommand], then executes the command, if appropriate.
     * Returns whether or not consume.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        // Typed characters take priority over key commands, and a non-null edit ends the method
        // here.
        commitTextFromKey(event)
            ?.let {
                if (editable) {
                    applyEdit(it)
                    hapticFeedback.reset()
                    return true
                }
                // In a read-only field the typed key is returned as not consumed.
                return false
            }
            ?: return if (type(event) == KeyEventKind.keyDown) {
                // Commands that edit text are dropped when the field is not editable, which makes
                // the event unconsumed.
                keyCommandMapper.map(event)
                    ?.takeIf { command -> !command.editsText || editable }
                    ?.let { command ->
                        var consume = true
                        editBuffer { buffer -> applyKeyCommand(command, this, { consume = it }, buffer) }
                        // Runs after editBuffer has reported any change, for every command that
                        // reached this point.
                        editSession?.commit()
                        consume
                    } ?: false
            } else {
            false
        }
    }

    /** @param consume Receives whether the key event is consumed or delegated to the parent node. */
    private fun applyKeyCommand(
        command: KeyCommand,
        handler: KeyCommandHandler,
        consume: (Boolean) -> Unit,
        buffer: PreparedSelection
    ) {
        when (command) {
            KeyCommand.COPY -> selectionManager.A(false)
            KeyCommand.PASTE -> selectionManager.s0()
            KeyCommand.CUT -> selectionManager.E()
            KeyCommand.LEFT_CHAR -> buffer.onLeftChar(::moveCursorLeft)
            KeyCommand.RIGHT_CHAR -> buffer.onRightChar(::moveCursorRight)
            KeyCommand.LEFT_WORD -> buffer.moveCursorLeftByWord()
            KeyCommand.RIGHT_WORD -> buffer.moveCursorRightByWord()
            KeyCommand.PREV_PARAGRAPH -> buffer.moveCursorPrevByParagraph()
            KeyCommand.NEXT_PARAGRAPH -> buffer.moveCursorNextByParagraph()
            KeyCommand.UP -> buffer.moveCursorUpByLine()
            KeyCommand.DOWN -> buffer.moveCursorDownByLine()
            KeyCommand.PAGE_UP -> buffer.moveCursorUpByPage()
            KeyCommand.PAGE_DOWN -> buffer.moveCursorDownByPage()
            KeyCommand.LINE_START -> buffer.moveCursorToLineStart()
            KeyCommand.LINE_END -> buffer.moveCursorToLineEnd()
            KeyCommand.LINE_LEFT -> buffer.moveCursorToLineLeftSide()
            KeyCommand.LINE_RIGHT -> buffer.moveCursorToLineRightSide()
            KeyCommand.HOME -> buffer.moveCursorToHome()
            KeyCommand.END -> buffer.moveCursorToEnd()
            // Each helper turns a buffer offset into a DeleteSurroundingTextCommand that
            // applyEdits reports directly. When the helper returns null, nothing is applied.
            KeyCommand.DELETE_PREV_CHAR -> buffer.deletionEdits(::prevLineStartRange)?.let(handler::applyEdits)
            KeyCommand.DELETE_NEXT_CHAR -> buffer.deletionEdits(::nextLineEndRange)?.let(handler::applyEdits)
            KeyCommand.DELETE_PREV_WORD -> buffer.deletionEdits(::prevCharRange)?.let(handler::applyEdits)
            KeyCommand.DELETE_NEXT_WORD -> buffer.deletionEdits(::forwardWordRange)?.let(handler::applyEdits)
            KeyCommand.DELETE_FROM_LINE_START -> buffer.deletionEdits(::backwardWordRange)?.let(handler::applyEdits)
            KeyCommand.DELETE_TO_LINE_END -> buffer.deletionEdits(::forwardParagraphRange)?.let(handler::applyEdits)
            // A multi-line field commits a newline. A single-line field hands the event to
            // onPreviewKeyEvent instead, and that handler's Boolean result decides whether the
            // event is consumed.
            KeyCommand.NEW_LINE -> 
                if (!singleLine) applyEdit(CommitTextEdit("\n", 1)) else consume(layoutProvider.onPreviewKeyEvent.invoke(androidx.compose.ui.text.input.a.j(cursorOffset)) as Boolean)
            KeyCommand.TAB -> 
                if (!singleLine) applyEdit(CommitTextEdit("\t", 1)) else consume(false)
            KeyCommand.SELECT_ALL -> buffer.selectAll()
            // Each SELECT_ variant makes the same move as its plain command, then calls
            // selectMovement on the buffer the move returns.
            KeyCommand.SELECT_LEFT_CHAR -> (buffer.moveCursorLeft() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_RIGHT_CHAR -> (buffer.moveCursorRight() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_LEFT_WORD -> (buffer.moveCursorLeftByWord() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_RIGHT_WORD -> (buffer.moveCursorRightByWord() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_PREV_PARAGRAPH -> (buffer.moveCursorPrevByParagraph() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_NEXT_PARAGRAPH -> (buffer.moveCursorNextByParagraph() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_LINE_START -> (buffer.moveCursorToLineStart() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_LINE_END -> (buffer.moveCursorToLineEnd() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_LINE_LEFT -> (buffer.moveCursorToLineLeftSide() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_LINE_RIGHT -> (buffer.moveCursorToLineRightSide() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_UP -> (buffer.moveCursorUpByLine() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_DOWN -> (buffer.moveCursorDownByLine() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_PAGE_UP -> buffer.moveCursorUpByPage().selectMovement()
            KeyCommand.SELECT_PAGE_DOWN -> buffer.moveCursorDownByPage().selectMovement()
            KeyCommand.SELECT_HOME -> (buffer.moveCursorToHome() as PreparedSelection).selectMovement()
            KeyCommand.SELECT_END -> (buffer.moveCursorToEnd() as PreparedSelection).selectMovement()
            KeyCommand.DESELECT -> buffer.deselect()
            // The buffer's current value is snapshotted before undoing, and the undone value is
            // sent straight to onValueChange.
            KeyCommand.UNDO -> {
                editSession?.snapshot(buffer.currentValue())
                editSession?.undo()?.let(onValueChange)
            }
            KeyCommand.REDO -> {
                editSession?.redo()?.let(onValueChange)
            }
            KeyCommand.CHARACTER_PALETTE -> CharacterPalette.show()
            // CENTER changes nothing, but the event still counts as consumed.
            KeyCommand.CENTER -> {}
        }
    }

    /** Returns a [CommitTextEdit] for the code point typed by the [KeyEvent], if any. */
    fun commitTextFromKey(event: KeyEvent): CommitTextEdit? {
        // A null result here lets onKeyEvent fall through to command mapping, and so does a
        // missing code point below.
        if (!isTypedEvent(event)) return null

        val codePoint = keyMapper.codePointOf(event) ?: return null
        val text = StringBuilder().appendCodePointCompat(codePoint).toString()
        return CommitTextEdit(text = text, newCursorPosition = 1)
    }

    companion object {
        /**
         * The default onValueChange discards every value.
         */
        private fun noOp(value: EditorValue) {}

        private fun prevLineStartRange(buffer: PreparedSelection): EditCommand? {
            // -1 means there is no preceding offset. Otherwise the count before the selection
            // point is the point minus the offset; for example, offset 4 and point 7 delete 3
            // characters.
            val i = buffer.precedingCharOffset()
            if (i == -1) return null
            return DeleteSurroundingTextCommand(androidx.compose.ui.text.v.i(buffer.selection()) - i, 0)
        }

        private fun nextLineEndRange(buffer: PreparedSelection): EditCommand? {
            // Deletes forward: offset 9 with point 7 removes the 2 characters after the point, and
            // -1 means there is nothing to delete.
            val i = buffer.nextCharOffset()
            if (i == -1) return null
            return DeleteSurroundingTextCommand(0, i - androidx.compose.ui.text.v.i(buffer.selection()))
        }

        private fun prevCharRange(buffer: PreparedSelection): EditCommand? {
            // A null word offset means there is nothing to delete.
            val i = buffer.previousWordOffset() ?: return null
            return DeleteSurroundingTextCommand(androidx.compose.ui.text.v.i(buffer.selection()) - i, 0)
        }

        private fun forwardWordRange(buffer: PreparedSelection): EditCommand? {
            val i = buffer.nextWordOffset() ?: return null
            return DeleteSurroundingTextCommand(0, i - androidx.compose.ui.text.v.i(buffer.selection()))
        }

        private fun forwardParagraphRange(buffer: PreparedSelection): EditCommand? {
            // Deletes forward from the selection point up to the line-end offset.
            val i = buffer.lineEndOffset() ?: return null
            return DeleteSurroundingTextCommand(0, i - androidx.compose.ui.text.v.i(buffer.selection()))
        }

        private fun backwardWordRange(buffer: PreparedSelection): EditCommand? {
            // Deletes backward from the selection point down to the line-start offset.
            val i = buffer.lineStartOffset() ?: return null
            return DeleteSurroundingTextCommand(androidx.compose.ui.text.v.i(buffer.selection()) - i, 0)
        }

        /**
         * Wraps moveCursorLeft so it can be passed as a function reference that returns Unit to
         * onLeftChar; moveCursorRight below does the same for onRightChar.
         */
        private fun moveCursorLeft(buffer: PreparedSelection) {
            buffer.moveCursorLeft()
        }

        private fun moveCursorRight(buffer: PreparedSelection) {
            buffer.moveCursorRight()
        }
    }
}
