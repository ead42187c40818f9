/*
 * Suspending sender with separate calls for a string payload and Call4 metadata.
 */
package unnamed

interface MessageSender {
    suspend fun sendPayload(payload: String)
    suspend fun sendMetadata(metadata: Call4)
}
