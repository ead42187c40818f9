package unnamed

import com.garrotia.core.extensions.initials as contactInitials

/**
 * Maps a teammate to a list item, taking its initials from the aliased initials extension.
 */
class TeammateItemMapperImpl : TeammateItemMapper {

    override fun createTeammateItem(teammate: Teammate): TeammateItem? {
        // A teammate without a name yields no item, so callers must handle null.
        if (teammate.name == null) return null

        return TeammateItem(
            teammateId = teammate.teammateId,
            displayName = teammate.name ?: "",
            companyName = teammate.company,
            initials = teammate.contactInitials
        )
    }
}
