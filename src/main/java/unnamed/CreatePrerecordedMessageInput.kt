/*
 * Apollo Optional separates an absent isDefault from an explicit null value.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class CreatePrerecordedMessageInput(
    val durationInSeconds: Double,
    val isDefault: Optional<Boolean?>,
    val key: String,
    val name: String,
)
