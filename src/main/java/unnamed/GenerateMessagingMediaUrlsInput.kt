/*
 * Holds a line ID, its media metadata list and a channel that may be absent or explicitly null.
 */
package unnamed

import com.apollographql.apollo.api.Optional

import com.garrotia.api.graphql.type.Channel

data class GenerateMessagingMediaUrlsInput(
    val channel: Optional<Channel?>,
    val lineID: String,
    val metadata: List<MetadataMediaUrls>
)
