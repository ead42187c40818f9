/*
 * Turns a conversation filter into the radio button rows shown for it.
 */
package unnamed

interface FilterModelToUiMapper {
    fun map(filter: ConversationFilter): List<RadioButtonModel>
}
