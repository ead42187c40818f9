/*
 * Display fields for an existing contact, with optional description, avatar and garrotiaId.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
data class ExistingContactViewState(
    val contactTitle: String,
    val contactDescription: String?,
    val contactAvatar: String?,
    val phoneNumberAsId: String,
    val garrotiaId: String?
)
