/*
 * Combines several sink interfaces and adds suspend submission of call metadata and integrations.
 */
package unnamed

interface CallMetadataSink : IncomingCallHandler, MetadataSink, IntegrationSink, EventSink {
    suspend fun submitCallMetadata(callMetadata: Call)
    suspend fun submitIntegration(integration: Integration)
}
