/*
 * Sealed state of a remote call, given as boolean flags plus an optional participant; the Empty
 * object shown here reports every flag false, no participant and isEmpty true.
 */
package unnamed

sealed interface RemoteCallState {

    val isVideo: Boolean

    val isRecording: Boolean

    val isOnHold: Boolean

    val isTransferring: Boolean

    val isMerged: Boolean

    val participant: BinaryVersion2?

    val isEmpty: Boolean

    object Empty : RemoteCallState {
        override val isVideo: Boolean = false
        override val isRecording: Boolean = false
        override val isOnHold: Boolean = false
        override val isTransferring: Boolean = false
        override val isMerged: Boolean = false
        override val isEmpty: Boolean = true

        override val participant: BinaryVersion2? = null
    }

}
