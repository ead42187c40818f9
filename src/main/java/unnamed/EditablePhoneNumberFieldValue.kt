package unnamed

import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldValue

/** A phone number field's value that can drop what can't be dialled from its text. */
interface EditablePhoneNumberFieldValue : InternalPhoneNumberFieldValue {
    fun sanitize(): PhoneNumberFieldValue
}
