/*
 * Copies the API's token response into TwilioAccessToken, carrying the credentials and the ICE
 * configuration over field by field.
 */
package unnamed

import com.garrotia.service.common.api.model.token.RemoteTwilioAccessToken

class TwilioAccessTokenMapper {
    /**
     * An ICE server that gives no url list keeps its single url.
     */
    fun map(remote: RemoteTwilioAccessToken): TwilioAccessToken = TwilioAccessToken(
        callAuthorizationToken = remote.credentials.token,
        iceServerConfiguration = IceServerConfiguration(
            iceServers = remote.iceConfiguration.iceServers.map {
                // A non-null urls list wins even when it is empty. When a server has neither urls
                // nor url, it gets an empty list.
                IceServer2(credentials = it.credentials, urls = it.urls ?: listOfNotNull(it.url), username = it.username)
            },
            ttl = remote.iceConfiguration.ttl,
            username = remote.iceConfiguration.username,
        ),
    )
}
