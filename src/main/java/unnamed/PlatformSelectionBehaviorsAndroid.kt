/*
 * Wires platform text-selection behaviors into Compose. On Android P and later, a composable
 * builds and remembers the behaviors through a swappable factory, which by default gives a
 * PlatformSelectionBehaviorsImpl. drawSelectionWithBehaviors lets that instance run the child
 * block when one is present, and otherwise calls the block directly. Either path then registers
 * TextSelectionActions once text and selection are known.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SelectedTextType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import kotlin.coroutines.CoroutineContext

val dispatcher = LazyFactory2.localOf { defaultDispatcher }
private val defaultDispatcher: CoroutineContext
        get() = DefaultSpecs.defaultContext()

/**
 * A var so the default construction can be replaced; rememberPlatformSelectionBehaviors always
 * goes through it rather than calling createPlatformBehaviors.
 */
var behaviorsFactory: (CoroutineContext, Context, SelectedTextType, LocaleEntryList) -> TextFieldTransformer =
    { coroutineContext: CoroutineContext, context: Context, selectedTextType: SelectedTextType, clipboard: LocaleEntryList ->
        createPlatformBehaviors(coroutineContext, context, selectedTextType, clipboard)
    }

private fun createPlatformBehaviors(
    coroutineContext: CoroutineContext,
    context: Context,
    selectedTextType: SelectedTextType,
    handle: LocaleEntryList,
) = PlatformSelectionBehaviorsImpl(
    coroutineContext = coroutineContext,
    context = context,
    selectedTextType = selectedTextType,
    clipboard = handle,
)

@Composable
fun rememberPlatformSelectionBehaviors(
    selectedTextType: SelectedTextType,
    clipboard: LocaleEntryList,
): TextFieldTransformer? {
    // Below API 28 there are no behaviors, so callers get null and drawSelectionWithBehaviors
    // takes its fallback path.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
    val context = LocalContext.current
    val dispatcher = dispatcher.current
    // Rebuilt only when the dispatcher, context, text type or clipboard changes.
    return remember(dispatcher, context, selectedTextType, clipboard) {
        behaviorsFactory(dispatcher, context, selectedTextType, clipboard)
    }
}

fun fK2.drawSelectionWithBehaviors(
    context: Context,
    editable: Boolean,
    text: CharSequence?,
    selection: TextRange?,
    platformSelectionBehaviors: TextFieldTransformer?,
    child: (fK2) -> Unit,
) {
    // The type check also smart-casts so that k can be called; a non-null behaviors object of
    // another type still falls back.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || text == null || selection == null || platformSelectionBehaviors !is PlatformSelectionBehaviorsImpl) {
        child(this)
        if (text != null && selection != null) {
            TextSelectionActions.register(this, context, editable, text, selection)
        }
        return
    }

    // The platform implementation runs the child block itself.
    platformSelectionBehaviors.k(this, text, selection, child)
    TextSelectionActions.register(this, context, editable, text, selection)
}

fun TextSelectionSnapshot.isSameSelection(
    text: CharSequence,
    selection: TextRange,
) = selection == this.selection && text == this.text
