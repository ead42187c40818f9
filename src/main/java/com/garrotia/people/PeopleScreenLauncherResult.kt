/*
 * Activity-result callback that passes a returned contact id, together with the current search
 * text, to the view model.
 */
package com.garrotia.people

import androidx.activity.result.ActivityResult as IntentSenderResult
import androidx.compose.runtime.MutableState as MutableValueState

internal class PeopleScreenLauncherResult(
    private val viewModel: PeopleViewModel,
    private val searchText: MutableValueState<String>,
) : (IntentSenderResult) -> Unit {
    override fun invoke(result: IntentSenderResult) {
        val contactIdDeleted = result.data?.getStringExtra("EXTRA_CONTACT_ID")

        // Nothing is reported when the result carries no data or extra, or when the search text is
        // empty or only whitespace.
        if (contactIdDeleted != null && !searchText.value.isBlank()) {
            viewModel.onContactRemoved(contactIdDeleted, searchText.value)
        }
    }
}
