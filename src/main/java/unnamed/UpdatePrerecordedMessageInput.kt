/*
 * Each field left Absent is omitted when UpdatePrerecordedMessageWriter writes the input.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class UpdatePrerecordedMessageInput(
    val id: String,
    val isDefault: Optional<Boolean?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
)
