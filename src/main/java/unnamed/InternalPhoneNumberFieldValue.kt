package unnamed

import androidx.compose.ui.text.input.TextFieldValue
import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldValue

/** A phone number field's value with the text field state (text and selection) it stands on. */
interface InternalPhoneNumberFieldValue : PhoneNumberFieldValue {
    val textField: TextFieldValue
}
