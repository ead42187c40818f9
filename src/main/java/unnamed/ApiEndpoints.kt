/*
 * Holds five server settings, a Pusher key and four endpoint URLs. Each is read through
 * PreferenceValues.stringPreference under its own preference key, with the matching constructor
 * argument as the default. Every getter and URL method calls get() on its backing value each time
 * it is used, so it reflects whatever that value holds at that moment.
 */
package unnamed

import android.content.SharedPreferences

class ApiEndpoints(
    private val pusherApiKey: String,
    private val restApiEndpoint: String,
    private val gqlApiEndpoint: String,
    private val gqlRealtimeEndpoint: String,
    private val restApiAuthEndpoint: String,
    sharedPreferences: SharedPreferences
) : StringProvider {
    private val pusherApiKeyValue: MutableValue<String> = PreferenceValues.stringPreference(
        sharedPreferences,
        "pusher_api_key",
        pusherApiKey
    )
    private val restApiEndpointValue: MutableValue<String> = PreferenceValues.stringPreference(
        sharedPreferences,
        "rest_api_endpoint_key",
        restApiEndpoint
    )
    private val gqlApiEndpointValue: MutableValue<String> = PreferenceValues.stringPreference(
        sharedPreferences,
        "gql_api_endpoint_key",
        gqlApiEndpoint
    )
    private val gqlRealtimeEndpointValue: MutableValue<String> = PreferenceValues.stringPreference(
        sharedPreferences,
        "gql_realtime_endpoint_key",
        gqlRealtimeEndpoint
    )
    private val restApiAuthEndpointValue: MutableValue<String> = PreferenceValues.stringPreference(sharedPreferences, "rest_auth_api_endpoint_key", restApiAuthEndpoint)

    /**
     * The StringProvider slots carry unrelated settings: label is the REST endpoint, subtitle the
     * Pusher key, description the realtime endpoint, hint the GraphQL endpoint and footer the auth
     * endpoint.
     */
    override val label: String get() = restApiEndpointValue.get()
    override val subtitle: String get() = pusherApiKeyValue.get()
    override val description: String get() = gqlRealtimeEndpointValue.get()
    override val hint: String get() = gqlApiEndpointValue.get()
    override val footer: String get() = restApiAuthEndpointValue.get()

    fun restUrl(): String = restApiEndpointValue.get()

    fun graphqlUrl(): String = gqlApiEndpointValue.get()

    fun realtimeUrl(): String = gqlRealtimeEndpointValue.get()

    companion object {
        // Only the Pusher key and preferences vary per call; all four endpoint defaults come from
        // ApiServer.
        fun create(pusherApiKey: String, sharedPreferences: SharedPreferences): ApiEndpoints = ApiEndpoints(
            pusherApiKey = pusherApiKey,
            restApiEndpoint = ApiServer.restUrl,
            gqlApiEndpoint = ApiServer.graphqlUrl,
            gqlRealtimeEndpoint = ApiServer.realtimeUrl,
            restApiAuthEndpoint = ApiServer.restAuthUrl,
            sharedPreferences = sharedPreferences,
        )
    }
}
