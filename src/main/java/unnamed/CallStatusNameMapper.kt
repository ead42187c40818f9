package unnamed

/**
 * Converts a call's status to the name it is stored and parcelled under, and back.
 */
interface CallStatusNameMapper {
    fun parse(callStatus: String): CallEventType

    fun toName(callStatus: CallEventType): String
}
