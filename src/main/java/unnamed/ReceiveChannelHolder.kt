/*
 * A ChannelOwner whose JvmStatic companion functions each take a holder, and are typed to return
 * reader, writer and handle channels or to close at an index. The nested StateHolder wraps one
 * CancelableJob connection.
 */
package unnamed

class ReceiveChannelHolder : ChannelOwner {
    companion object {
        @JvmStatic
        fun firstChannel(holder: ReceiveChannelHolder): ChannelReader = throw NullPointerException()

        @JvmStatic
        fun secondChannel(holder: ReceiveChannelHolder): ChannelWriter = throw NullPointerException()

        @JvmStatic
        fun senderChannel(holder: ReceiveChannelHolder): ChannelHandle = throw NullPointerException()

        @JvmStatic
        fun receiverChannel(holder: ReceiveChannelHolder): ChannelHandle = throw NullPointerException()

        @JvmStatic
        fun closeAt(holder: ReceiveChannelHolder, newIndex: Int) {
            throw NullPointerException()
        }
    }

    class StateHolder {
        /**
         * Must be assigned before isConnected is called; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var connection: CancelableJob

        fun isConnected(): Boolean {
            return connection.isCancelling
        }
    }
}
