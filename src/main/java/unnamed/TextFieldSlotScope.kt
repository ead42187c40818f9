package unnamed

import androidx.compose.foundation.layout.BoxScope

/** The scope of a text field's leading slot: the Box that holds it. */
interface TextFieldSlotScope : BoxScope

class SlotScopeImpl(box: BoxScope) : TextFieldSlotScope, BoxScope by box
