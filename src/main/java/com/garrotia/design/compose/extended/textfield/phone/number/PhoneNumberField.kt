package com.garrotia.design.compose.extended.textfield.phone.number

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import unnamed.InternalPhoneNumberFieldValue
import unnamed.LeadingScope
import unnamed.SimpleTextField
import unnamed.TractorTheme

/**
 * A phone number field: the country's flag, then the number on the phone keyboard. Each edit keeps
 * the field's default country; a tap on the flag reports that the number's country must be picked
 * ([onRemoteVerificationNeeded]).
 */
@Composable
fun PhoneNumberField(
    value: PhoneNumberFieldValue,
    onValueChange: (PhoneNumberFieldValue) -> Unit,
    onRemoteVerificationNeeded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .testTag("phone-number-field")
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.medium)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        with(RowLeadingScope(this, TractorTheme.dimens.spacing.small)) {
            CountryFlag(
                fieldValue = value,
                modifier = Modifier.testTag("phone-number-country-flag"),
                onFlagClicked = onRemoteVerificationNeeded,
            )
        }
        SimpleTextField(
            value = (value as InternalPhoneNumberFieldValue).textField,
            onValueChange = { onValueChange(PhoneNumberFieldValueImpl(it, value.defaultCountry).sanitize()) },
            modifier = Modifier.weight(1f),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
    }
}

/** The flag's place in the field's row: centred on the row, before the number. */
private class RowLeadingScope(private val row: RowScope, private val gap: Dp) : LeadingScope {
    override fun Modifier.leading(): Modifier = with(row) {
        align(Alignment.CenterVertically).padding(end = gap)
    }
}
