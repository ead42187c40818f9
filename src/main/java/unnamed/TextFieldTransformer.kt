/*
 * Suspend text-field contract: measureText returns an androidx.compose.ui.text.v value from text
 * and a Long selection, while getSelectionMapping returns nothing.
 */
package unnamed

internal interface TextFieldTransformer {
    suspend fun measureText(
        text: CharSequence,
        selection: Long,
        ): androidx.compose.ui.text.v

    suspend fun getSelectionMapping(text: CharSequence, selection: Long)
}
