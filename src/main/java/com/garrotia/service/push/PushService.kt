/*
 * Bridges a realtime push client to the app's sync repository. subscribeToPushChannels records
 * channel-to-event lists in channelSubscriptions, initializes and connects the provider when
 * needed, and subscribes each recorded channel. Incoming events run on the io dispatcher through
 * onEventReceived, which parses payloads with pushMapper and forwards results to controller.
 * Provider lifecycle callbacks are relayed to the optional listener, except errors. Errors pass
 * through a debounced channel to a token refresh, which unsubscribes and, on success, rebinds the
 * authorizer and resubscribes from the same map.
 */
package com.garrotia.service.push

import com.pusher.client.connection.ConnectionState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.consumeAsFlow
import unnamed.AppScope
import unnamed.ApiResult
import unnamed.AuthenticationFailure as AuthFailure
import com.garrotia.repository.AuthTokenGateway
import unnamed.ConfigRepository
import unnamed.CoroutineDispatchers
import unnamed.ConfigSource
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository as FeatureFlagRepository2
import unnamed.LifecycleCallbacks2
import unnamed.Logger2
import unnamed.MessagingRepository
import unnamed.PushApi
import unnamed.PushPayloadParser
import com.garrotia.service.provider.pusher.PusherProvider
import unnamed.RemoteSyncRepository
import unnamed.TokenStorage
import unnamed.UserRepository
import unnamed.failure
import unnamed.success

class PushService(
    private val controller: RemoteSyncRepository,
    private val pushMapper: PushPayloadParser,
    private val userRepository: UserRepository,
    private val pusherProvider: PusherProvider,
    private val instanceIdProvider: TokenStorage,
    private val remoteMessagingDataSource: MessagingRepository,
    private val authTokenGateway: AuthTokenGateway,
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val configRepository: ConfigSource,
    private val pusherConfigRepository: ConfigRepository,
    private val logger: Logger2,
    private val featureFlagRepository: FeatureFlagRepository2,
) : PushApi {

    /**
     * Optional observer set by setListener; every provider callback except onError is forwarded to
     * it, and callbacks are dropped while it is null.
     */
    private var listener: LifecycleCallbacks2? = null

    /**
     * Carries authorization failures from the provider callback to the collector started in init;
     * created with default capacity, so it is a rendezvous channel.
     */
    private val eventChannel = Channel<AuthFailure>()

    // Channel name to the event names listened on it
    private val channelSubscriptions = ConcurrentHashMap<String, List<String>>()

    init {
        // Runs for the lifetime of appScope. Failures arriving less than 500 ms apart collapse
        // into one onAuthorizationFailure call with the last one, e.g. errors at 0, 200 and 400 ms
        // give a single refresh at about 900 ms.
        appScope.launch(dispatchers.io) {
            eventChannel.consumeAsFlow()
                .debounce(500)
                .collect { error ->
                    onAuthorizationFailure(error)
                }
        }

        pusherProvider.setConnectionListener(object : LifecycleCallbacks2 {
            override fun onStart() {
                listener?.onStart()
            }

            override fun onFinish() {
                listener?.onFinish()
            }

            override fun onError(error: AuthFailure) {
                // trySend does not suspend the provider's callback thread, and its result is not
                // checked.
                eventChannel.trySend(error)
            }

            override fun onRetry() {
                listener?.onRetry()
            }

            override fun onProgress() {
                listener?.onProgress()
            }

            override fun onReady() {
                listener?.onReady()
            }
        })
    }

    /**
     * Only tells the provider to unsubscribe; the map is kept so subscribeToChannels can restore
     * the same set after a token refresh.
     */
    private fun unsubscribeAll() {
        channelSubscriptions.keys.forEach { channelName ->
            pusherProvider.unsubscribe(channelName)
        }
    }

    override fun disconnect() {
        logger.debug("Disconnecting Pusher client")
        pusherProvider.disconnect()
    }

    /**
     * Wraps the stored access token as a success, or returns a failure when instanceIdProvider
     * yields null.
     */
    override suspend fun getPushToken(): ApiResult<String> =
        instanceIdProvider.getAccessToken()?.success()
            ?: IllegalStateException("Unable to retrieve messaging token").failure("Unable to retrieve messaging token")

    override suspend fun clearListener() {
        listener = null
    }

    override suspend fun setListener(listener: LifecycleCallbacks2) {
        this.listener = listener
    }

    override fun registerPushMessage() {
        appScope.launch(dispatchers.io) {
            // Fire-and-forget: when no token is available nothing is registered and the caller is
            // not told.
            val result = getPushToken()
            if (result is ApiResult.ApiSuccess) {
                remoteMessagingDataSource.registerDevice(result.value)
            }
        }
    }

    override fun unregisterPushMessage() {
        appScope.launch(dispatchers.io) {
            val result = getPushToken()
            if (result is ApiResult.ApiSuccess) {
                remoteMessagingDataSource.unregisterDevice(result.value)
            }
        }
    }

    override suspend fun getPushInstanceId(): ApiResult<String> =
        instanceIdProvider.clearToken()?.success()
            ?: IllegalStateException("Unable to retrieve device id").failure("Unable to retrieve device id")

    override fun subscribeToPushChannels(userId: Int, companyId: Int) {
        // The event debouncer is started before any channel is subscribed.
        controller.startEventDebouncer()
        if (!isConnectedOrConnecting()) {
            val pusherKey = pusherConfigRepository.key
            pusherProvider.initialize(pusherKey, configRepository.cluster())
        }
        val pusherChannelCompanyPrefix = "private-phone-company-$companyId"
        // runBlocking blocks the calling thread until the flag is read; the value is negated, so
        // enabling metadataFromTwilioCallMessage drops the per-user metadata event.
        val shouldUsePusherForCallMetadata =
            runBlocking { !featureFlagRepository.isFeatureEnabled(FeatureFlag.metadataFromTwilioCallMessage) }
        // Replaces any previous event list for this company channel; entries for other company or
        // user ids stay in the map and are subscribed again too.
        channelSubscriptions[pusherChannelCompanyPrefix] = buildList {
            // The per-user metadata event is only listened for while the call metadata does not come
            // from the Twilio call message.
            if (shouldUsePusherForCallMetadata) {
                add("metadata-twilio-$userId")
            }
            add("updated_activity")
            add("updated_user")
            add("updated_contact")
            add("updated_availability")
            add("updated_number")
            add("call-insights")
            add("updated_user_state")
        }

        val pusherChannelUserPrefix = "private-phone-user-$userId"
        channelSubscriptions[pusherChannelUserPrefix] = listOf(
            "agent_added_to_number",
            "agent_removed_from_number",
            "contact_refreshed",
            "sign_out_user"
        )
        subscribeToChannels()

        // The state is checked again after subscribing, so connect is skipped if the client is
        // already connecting or connected.
        if (!isConnectedOrConnecting()) {
            logger.debug("Connecting to Pusher services")
            pusherProvider.connect()
        }
    }

    override fun unsubscribeFromPushChannels() {
        logger.debug("Unsubscribing from Push channels")
        unsubscribeAll()
        // Clearing after unsubscribing means a later token refresh has nothing to resubscribe.
        channelSubscriptions.clear()
    }

    override fun isSubscribed(userId: Int): Boolean {
        // Reads the provider's live channels rather than channelSubscriptions, so this returns
        // false after a failed token refresh even though the map still holds the user channel.
        val currentSubscriptions = pusherProvider.channelNames
        return currentSubscriptions.contains("private-phone-user-$userId")
    }

    override fun resetClient(userId: Int, companyId: Int, newCluster: String) {
        logger.debug("Resetting Pusher client")
        // Does nothing beyond logging when the cluster is unchanged. Otherwise
        // subscribeToPushChannels finds the client disconnected and reinitializes it with
        // configRepository.cluster(), not with newCluster.
        if (pusherProvider.cluster != newCluster) {
            unsubscribeFromPushChannels()
            disconnect()
            subscribeToPushChannels(userId, companyId)
        }
    }

    /**
     * RECONNECTING counts as active so a reconnecting client is not initialized a second time.
     */
    private fun isConnectedOrConnecting(): Boolean {
        val status = pusherProvider.connectionState
        return status == ConnectionState.CONNECTED ||
            status == ConnectionState.CONNECTING ||
            status == ConnectionState.RECONNECTING
    }

    private suspend fun onAuthorizationFailure(error: AuthFailure) {
        // Any non-success result, or a null value, counts as a failed refresh and leads to the
        // error log below.
        val isRefreshed = (authTokenGateway.refreshToken() as? ApiResult.ApiSuccess)?.value
        onTokenRefreshed(isRefreshed != null)
        if (isRefreshed == null) {
            logger.error("Couldn't refresh token for Pusher auth error with message=${error.message}", error.throwable)
        }
    }

    /**
     * controller.onMessageReceived sees every event before parsing, including names that no branch
     * below handles; those are otherwise ignored.
     */
    private suspend fun onEventReceived(eventName: String, channelName: String, payload: String) {
        controller.onMessageReceived(eventName, channelName, payload)
        try {
            when {
                // Matched by prefix because the event name carries the user id.
                eventName.startsWith("metadata-twilio-") -> {
                    // With no current user, the metadata is discarded without parsing.
                    val currentUserId = userRepository.getCurrentUser()?.userId ?: return
                    val call = pushMapper.mapCall(payload, currentUserId)
                    controller.onCallMetadataReceived(call)
                }

                else -> {
                    when (eventName) {
                        "updated_activity" -> {
                            // Parsed in its own coroutine with its own try, because an exception
                            // there would not reach the outer catch.
                            appScope.launch(dispatchers.io) {
                                try {
                                    val call = pushMapper.mapCallItem(payload)
                                    call?.let { controller.handleCallItem(it) }
                                } catch (e: Exception) {
                                    logger.logThrowable(e)
                                }
                            }
                        }
                        "agent_added_to_number" -> {
                            val line = pushMapper.mapLine(payload)
                            controller.onAddedNumberReceived(line)
                        }
                        "agent_removed_from_number" -> {
                            val lineNumberId = pushMapper.mapLineId(payload)
                            controller.onRemovedNumberReceived(lineNumberId.value)
                        }
                        "updated_availability" -> {
                            val userAvailability = pushMapper.mapAvailability(payload)
                            controller.onUserAvailabilityUpdated(userAvailability)
                        }
                        "updated_contact" -> {
                            // mapContact returns a pair: the caller info and a flag forwarded as
                            // receiveAll.
                            val (callerInfo, receiveAll) = pushMapper.mapContact(payload)
                            controller.onContactUpdateReceived(callerInfo, receiveAll)
                        }
                        "updated_number" -> {
                            val line = pushMapper.mapRemoteLine(payload)
                            controller.onUpdatedNumberReceived(line)
                        }
                        "updated_user_state" -> {
                            val userSettings = pushMapper.mapAvailabilityStatus(payload)
                            controller.onAvailabilityReceived(userSettings)
                        }
                        "contact_refreshed" -> {
                            // The destructured pair carries the teammate's caller info and its
                            // call exchanges.
                            val (callerInfo, callExchanges) = pushMapper.mapTeammate(payload)
                            controller.onUpdatedTeammateReceived(callerInfo, callExchanges)
                        }
                        "updated_user" -> {
                            // All three values are parsed from the same payload before a single
                            // controller call.
                            val user = pushMapper.mapUser(payload)
                            val isSync = pushMapper.mapIdentifier(payload)
                            val emailUpdated = pushMapper.mapWrapUpTime(payload)
                            controller.onUserReceived(user, isSync, emailUpdated)
                        }
                        "sign_out_user" -> {
                            val signOutUser = pushMapper.mapSignOutStrategy(payload)
                            controller.onSignOutUser(signOutUser)
                        }
                        "call-insights" -> {
                            val callInsights = pushMapper.mapIntegration(payload)
                            controller.onIntegrationReceived(callInsights)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A parsing or controller exception is logged and the event is dropped; the
            // subscription stays active.
            logger.logThrowable(e)
        }
    }

    private fun onTokenRefreshed(hasNewToken: Boolean) {
        // Always unsubscribes first; on a failed refresh the channels stay unsubscribed while the
        // map keeps them, until the next subscribe or refresh.
        unsubscribeAll()
        if (hasNewToken) {
            logger.verbose("PushService pusherProvider refresh authorization headers")
            pusherProvider.bindAuthorizer()
            subscribeToChannels()
        }
    }

    private fun subscribeToChannels() {
        // Channels the provider already reports as subscribed are skipped, so repeated calls do
        // not bind the same channel twice. Each event in the list is bound to one callback whose
        // channelName parameter shadows the map key.
        channelSubscriptions.forEach { (channelName, eventList) ->
            if (!pusherProvider.isSubscribed(channelName)) {
                pusherProvider.subscribe(channelName, { channelName, eventName, payload ->
                    logger.verbose("channel: $channelName: [eventName] $eventName // [payload] $payload")
                    appScope.launch(dispatchers.io) {
                        onEventReceived(eventName, channelName, payload)
                    }
                }, *eventList.toTypedArray())
            }
        }
    }

    companion object
}
