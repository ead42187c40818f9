/*
 * Bundles how a text field looks and what input it accepts; the nullable resource and tint fields
 * may be left unset.
 */
package unnamed

data class KeyboardFieldStyle(
    val backgroundRes: Int?,
    val fontRes: Int,
    val textSize: Float,
    val letterSpacing: Float,
    val textColor: Int,
    val hintColor: Int,
    val leftDrawableRes: Int?,
    val leftDrawableTint: Int?,
    val inputType: Int,
    val unAuthorizedCharactersPattern: String,
)
