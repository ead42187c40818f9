/*
 * Renders three single-line text fields for first name, last name and company name. Each field
 * starts from its nullable parameter, with null shown as empty, and keeps its text in saveable
 * state. Every edit updates that local state and sends the new text to the matching setter on the
 * listener. The caller therefore learns of each change but does not control the field values after
 * the first composition.
 */
package com.garrotia.people.edition.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.extended.textfield.hint
import unnamed.FilledTextField
import unnamed.ProfileNameSetter
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TractorTheme

@Composable
internal fun PeopleHeaderSection(
    firstName: String?,
    lastName: String?,
    companyName: String?,
    contactEventListener: ProfileNameSetter,
) {
    // rememberSaveable computes the initial value only once and restores it after configuration
    // change or process recreation, so a later different firstName argument does not replace what
    // the user typed.
    val firstNameState = rememberSaveable { mutableStateOf(firstName ?: "") }
    var firstNameValue by firstNameState

    // Writing the state first recomposes the field with the new text; without it the controlled
    // field would keep showing the old value.
    val updateFirstName = { value: String ->
        firstNameValue = value
        contactEventListener.setFirstName(value)
    }
    FilledTextField(
        value = firstNameValue,
        onValueChange = updateFirstName,
        modifier = Modifier.testTag("firstNameInput"),
        singleLine = true,
        textStyle = TractorTheme.typography.inputText,
        hint = hint(StringResolver2.resolve(ResourceIds2.firstNameHint)),
    )

    // Follows the same pattern as the first name: for example, a null lastName shows an empty
    // field with the last-name hint.
    val lastNameState = rememberSaveable { mutableStateOf(lastName ?: "") }
    var lastNameValue by lastNameState

    val updateLastName = { value: String ->
        lastNameValue = value
        contactEventListener.setLastName(value)
    }
    FilledTextField(
        value = lastNameValue,
        onValueChange = updateLastName,
        modifier = Modifier.testTag("lastNameInput"),
        singleLine = true,
        textStyle = TractorTheme.typography.inputText,
        hint = hint(StringResolver2.resolve(ResourceIds2.lastNameHint)),
    )

    val companyNameState = rememberSaveable { mutableStateOf(companyName ?: "") }
    var companyNameValue by companyNameState

    val updateCompanyName = { value: String ->
        companyNameValue = value
        contactEventListener.setCompanyName(value)
    }
    FilledTextField(
        value = companyNameValue,
        onValueChange = updateCompanyName,
        modifier = Modifier.testTag("companyInput"),
        singleLine = true,
        textStyle = TractorTheme.typography.inputText,
        hint = hint(StringResolver2.resolve(ResourceIds2.companyNameHint)),
    )
}
