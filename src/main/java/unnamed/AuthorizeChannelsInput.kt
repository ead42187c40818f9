/*
 * Immutable input that pairs channel payloads with a cluster value that may be absent.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class AuthorizeChannelsInput(
    val channelPayloads: List<ChannelPayload>,
    val cluster: Optional<String>
    )
