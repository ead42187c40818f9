package unnamed

/**
 * Combines several sink interfaces and adds suspending submission of call metadata and
 * integrations.
 */
interface CallMetadataSink : CallEventSink, MetadataSink, IntegrationSink, EventSink {
    suspend fun submitCallMetadata(callMetadata: CallMetadata)
    suspend fun submitIntegration(integration: Integration)
}
