package unnamed

/**
 * Turns a payload into the labelled action a menu shows for it.
 */
interface ContextualActionMapper {
    fun map(label: String, payload: ContextualAction.Payload): ContextualAction
}
