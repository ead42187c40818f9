/*
 * Sealed set of call lifecycle states. Each plain state is a singleton data object, while Failure
 * and Error also carry an optional code and message.
 */
package unnamed

public sealed class CallEventType {
    public data object Connecting : CallEventType()

    public data object Connected : CallEventType()

    public data object Reconnecting : CallEventType()

    public data object Disconnected : CallEventType()

    public data object Hangup : CallEventType()

    public data object Ringing : CallEventType()

    public data object RingingTimeout : CallEventType()

    public data object Accepted : CallEventType()

    public data object Declined : CallEventType()

    public data object Transferring : CallEventType()

    public data class Failure(val codeError: Int?, val errorMessage: String?) : CallEventType() {
        /**
         * Returns only the class name, so the code and message never appear in logs built from the
         * string form.
         */
        override fun toString(): String = Failure::class.java.name
    }

    public data class Error(val codeError: Int?, val errorMessage: String?) : CallEventType() {
        override fun toString(): String = Error::class.java.name
    }
}
