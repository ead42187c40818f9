/*
 * Wraps a platform autofill type integer as a Compose ContentDataType, so equality and hashing
 * depend on that integer alone.
 */
package unnamed

import androidx.compose.ui.autofill.ContentDataType

@JvmInline
value class AutofillContentDataType(val androidAutofillType: Int) : ContentDataType {
    override fun toString(): String {
        return "AndroidContentDataType(androidAutofillType=$androidAutofillType)"
    }
}
