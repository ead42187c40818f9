/*
 * Apollo fragment data holding a note's id, call id, user id, content and creation time.
 */
package unnamed

import com.apollographql.apollo.api.Fragment
import java.util.Date

data class NoteBaseFragment(
    val id: String,
    val callId: Double,
    val userId: Int,
    val content: String,
    val createdAt: Date
): Fragment.Data
