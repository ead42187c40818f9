package unnamed

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * fragment CallNoteFragment on PhoneCallNote { noteId: ID author { __typename
 * ...PhoneTeammateResolverFragment } content createdAt }
 */
data class CallNoteFragment(
    val noteId: String,
    val author: Author?,
    val content: String,
    val createdAt: Date,
) : Fragment.Data {

    data class Author(
        val __typename: String,
        val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
    )
}
