/*
 * Holds the mutable state of a text field: the text delegate and layout results, focus and enabled
 * flags, handle and magnifier visibility, preview highlight ranges and value-change callbacks.
 * updateTextState receives fresh inputs. It swaps the callbacks and color, records the
 * untransformed text, and asks updateTextLayout for a delegate, marking layout pending when a
 * different delegate comes back. onRawValueChange wraps the caller's onValueChange. When the text
 * changes it resets handle and highlight state, and then it invalidates the recompose scope.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

class TextFieldStateHolder(
    textDelegate: TextDelegate,
    private val recomposeScope: RecomposeScope,
    val keyboardController: SoftwareKeyboardInterface,
) {

    var layoutCoordinates: TextInputSession? = null

    var textDelegate = textDelegate
        private set

    /**
     * Starts true, so the first layout counts as pending until a layout result is set.
     */
    var textLayoutPending: Boolean = true
        private set

    // The text as it was before the visual transformation was applied.
    var untransformedText: AnnotatedString? = null
        private set
    var textLayoutResult: TextLayoutResult? = null
    /**
     * Null both when no result exists and when the stored one fails isValid.
     */
    val textLayoutResultOrNull: TextLayoutResult?
        get() = textLayoutResult?.takeIf { it.isValid() }

    /**
     * Fields built with mutableStateOf are snapshot state, so composables that read them recompose
     * when they change.
     */
    var enabled by mutableStateOf(true)

    val keyboardEventHandler = ImeActionHandler(keyboardController)
    val dragGestureHandler = DragGestureHandler()
    var isFocused by mutableStateOf(false)
    /**
     * Snapshot state, so readers of layoutResult recompose when a new result is set.
     */
    private val layoutResultState = mutableStateOf<LayoutResultProxy?>(null)
    // Setting a new layout result clears the pending layout flag.
    var layoutResult: LayoutResultProxy?
        get() = layoutResultState.value
        set(value) {
            layoutResultState.value = value
            textLayoutPending = false
        }
    var handleState by mutableStateOf(HandleState.None)
    var showCursorHandle by mutableStateOf(false)
    var showSelectionHandleStart by mutableStateOf(false)
    var showSelectionHandleEnd by mutableStateOf(false)
    var startHandleDragging by mutableStateOf(false)
    var endHandleDragging by mutableStateOf(false)
    var showTextMagnifier by mutableStateOf(false)
    var handleWidth by mutableStateOf(0.dp)
    var selectionPreviewHighlightRange by mutableStateOf(TextRange.Zero)
    var deletionPreviewHighlightRange by mutableStateOf(TextRange.Zero)
    /**
     * Placeholder until updateTextState installs the caller's callback.
     */
    var onValueChange: (TextFieldValue) -> Unit = { ignoreValueChange(it) }

    private companion object {
        fun ignoreValueChange(tfv: TextFieldValue) {
            // Default callback; the value is ignored.
        }
    }

    val onRawValueChange: (TextFieldValue) -> Unit = {
        if (it.text != untransformedText?.text) {
            handleState = HandleState.None
            // Only one flag is cleared per change: the end flag if it is set, otherwise the start
            // flag.
            if (endHandleDragging) {
                endHandleDragging = false
            } else {
                startHandleDragging = false
            }
        }
        selectionPreviewHighlightRange = TextRange.Zero
        deletionPreviewHighlightRange = TextRange.Zero
        onValueChange(it)
        recomposeScope.invalidate()
    }

    /**
     * IME actions and preview key events both route to the same handler.
     */
    val onEditCommand: (ImeAction) -> Unit = { imeAction ->
        keyboardEventHandler.onImeAction(imeAction)
    }

    /**
     * Returns whatever onImeAction returns.
     */
    val onPreviewKeyEvent: (ImeAction) -> Boolean = { imeAction ->
        keyboardEventHandler.onImeAction(imeAction)
    }

    /**
     * Changed only through updateTextState and starts from ColorUtils.defaultColor().
     */
    var selectionBackgroundColor: Long = ColorUtils.defaultColor()
        private set

    val focusRequester = FocusRequester()


    /**
     * Function that is called to update immutable internal states.
     */
    fun updateTextState(
        untransformedText: AnnotatedString,
        visualText: AnnotatedString,
        textStyle: TextStyle,
        softWrap: Boolean,
        density: DensityConverter,
        fontFamilyResolver: FontFamily.Resolver,
        onValueChange: (TextFieldValue) -> Unit,
        keyboardActions: KeyboardActions,
        focusManager: DpadHandler,
        selectionBackgroundColor: Long
    ) {
        this.onValueChange = onValueChange
        this.selectionBackgroundColor = selectionBackgroundColor
        keyboardEventHandler.keyboardActions = keyboardActions
        keyboardEventHandler.focusManager = focusManager
        // Stored before layout so that onRawValueChange compares incoming text with it.
        this.untransformedText = untransformedText
        // Captured to detect by identity whether updateTextLayout returned a new delegate.
        val previousTextDelegate = textDelegate
        val newTextDelegate = updateTextLayout(
            currentTextDelegate = textDelegate,
            text = visualText,
            style = textStyle,
            density = density,
            fontFamilyResolver = fontFamilyResolver,
            softWrap = softWrap,
            placeholders = emptyList()
        )
        // Uses reference inequality. If the same instance comes back, the pending flag stays as it
        // was, for example false after a layout result was set.
        if (previousTextDelegate !== newTextDelegate) {
            textLayoutPending = true
        }
        textDelegate = newTextDelegate
    }

    fun hasHighlight(): Boolean {
        // True when either preview range is non-empty. For example, TextRange(2, 5) is not
        // collapsed, while TextRange.Zero is.
        return !selectionPreviewHighlightRange.collapsed || !deletionPreviewHighlightRange.collapsed
    }
}
