/*
 * Holds a prerecorded message's id, name, duration in seconds, file URL and default flag.
 */
package unnamed

import com.apollographql.apollo.api.Operation

data class PrerecordedMessageFragment(
    val prerecordedMessageId: String,
    val name: String,
    val durationInSeconds: Double,
    val fileUrl: String,
    val isDefault: Boolean
) : Operation.Data
