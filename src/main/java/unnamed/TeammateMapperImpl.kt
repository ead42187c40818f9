/*
 * Builds a teammate details view state from a teammate and the current user's id, turning empty
 * fields into null, mapping each email and resolving localized strings through the context.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.core.extensions.initials as initialsOf
import com.garrotia.entity.contact.Availability

internal class TeammateMapperImpl(
    private val context: Context,
    private val emailMapper: EmailMapper,
    private val availabilityMapper: AvailabilityViewStateMapper
) : TeammateDetailsMapper {

    override fun mapTeammate(teammate: Teammate, currentUserId: Int): TeammateDetailsViewState {
        // An empty company string becomes null, and a null company stays null.
        val company = teammate.company?.takeIf { it.isNotEmpty() }
        val initials = teammate.initialsOf
        // Null, empty or whitespace-only avatars become null.
        val avatarUrl = teammate.avatar.takeUnless { it.isNullOrBlank() }
        val displayName = teammate.getDisplayedName()
        val availability = availabilityMapper.toBoolean(teammate.availability)
        val emailItems = teammate.emails.map { email ->
            emailMapper.map(email.address, email.label)
        }
        // The plural form of the title is chosen by the number of mapped emails, so one email and
        // three emails can get different wording.
        val emailItemsTitle = context.resources.getQuantityString(
            R.plurals.teammate_detail_emails_title,
            emailItems.size,
        )
        // Calling is offered only to an available teammate who is not the current user; the
        // numeric user id is compared as a string.
        val callable = teammate.teammateId != currentUserId.toString() &&
            teammate.availability == Availability.AVAILABLE
        val callAccessibilityText = context.getString(
            R.string.teammate_detail_call_accessibility_text,
            displayName
        )

        return TeammateDetailsViewState(
            company = company,
            initials = initials,
            isAvailable = availability,
            name = displayName,
            avatar = avatarUrl,
            emails = emailItems,
            extensionDigit = teammate.extensionDigit,
            teammateId = teammate.teammateId,
            internalCallVisibility = callable,
            internalCallTitle = callAccessibilityText,
            emailsTitle = emailItemsTitle
        )
    }
}
