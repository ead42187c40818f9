package unnamed

import androidx.compose.ui.Modifier

/** The scope of a text field's leading content: [leading] places a piece of it at the field's start. */
interface LeadingScope {
    fun Modifier.leading(): Modifier
}
