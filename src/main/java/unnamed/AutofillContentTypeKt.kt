/*
 * Converts an autofill type int to a ContentDataType and back, unwrapping by cast to
 * AutofillContentDataType.
 */
package unnamed

import androidx.compose.ui.autofill.ContentDataType

fun toContentDataType(dataType: Int): ContentDataType = AutofillContentDataType(dataType)

fun ContentDataType.getDataTypeValue(): Int = (this as AutofillContentDataType).androidAutofillType
