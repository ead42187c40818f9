package com.garrotia.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.garrotia.R
import com.garrotia.entity.MicrophonePermission
import com.garrotia.entity.NotificationsPermission
import com.garrotia.entity.PhonePermission
import com.garrotia.entity.RationalePermission
import com.garrotia.entity.analytics.Section
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.ConversationUpdatesApi
import unnamed.CurrentUser
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.NpsPopupController
import unnamed.PermissionGateway
import unnamed.RecorderControl
import unnamed.RemoteDataSource
import unnamed.SessionStatus
import unnamed.ShortcutApi
import unnamed.TokenExpirationManager
import unnamed.ToolTipViewState
import unnamed.TransferToCarrierEducationCloseClicked
import unnamed.UnreadCountUpdate
import unnamed.UserRepository
import unnamed.Version
import unnamed.VersionRepository

/**
 * What the home shell asks of the device and the server: the connection state, the status of
 * the installed app version, the inbox's unread count and whether messaging is on; and where it
 * reports the sections the user moves between.
 */
class HomeInteractor(
    private val context: Context,
    private val versionRepository: VersionRepository,
    private val userRepository: UserRepository,
    private val conversationUpdatesApi: ConversationUpdatesApi,
    private val featureFlagRepository: FeatureFlagRepository,
    private val analyticsGateway: AnalyticsGateway,
    private val permissionGateway: PermissionGateway,
    private val npsPopupController: NpsPopupController,
    private val workManagerGateway: RecorderControl,
    private val tokenExpirationService: TokenExpirationManager,
    private val shortcutService: ShortcutApi,
    private val sessionStatus: SessionStatus,
) : RemoteDataSource {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether the device is online: now, then at each change, until the collector stops. */
    fun networkAvailability(): Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(isNetworkAvailable()) }
            override fun onLost(network: Network) { trySend(isNetworkAvailable()) }
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) { trySend(isNetworkAvailable()) }
        }
        trySend(isNetworkAvailable())
        connectivityManager?.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** Of the permissions calls need (microphone, phone, notifications), those not granted. */
    fun missingPermissions(): List<RationalePermission> = buildList {
        if (!permissionGateway.isMicroGranted()) add(MicrophonePermission)
        if (!permissionGateway.isPhoneGranted()) add(PhonePermission)
        if (!permissionGateway.isNotificationsGranted()) add(NotificationsPermission)
    }

    fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    suspend fun currentUser(): CurrentUser? = userRepository.getCurrentUser()

    /** Identifies the signed-in user to the NPS survey. */
    suspend fun configureNps() = npsPopupController.configureNpsPopup()

    /** Queues the phone-book synchronization (the worker copies the company's contacts into the phone book). */
    fun startLocalContactSynchronization() = workManagerGateway.pauseRecording()

    /** Sets the session's alarms: the warning ahead of its expiry, then its expiry. */
    suspend fun checkTokenExpiration() {
        tokenExpirationService.scheduleTokenWillExpireAlarm()
        tokenExpirationService.scheduleTokenExpiredAlarm()
    }

    /** Gives the launcher the app's shortcuts: add a contact, the keypad. */
    fun pushShortcuts() {
        shortcutService.addCallShortcut()
        shortcutService.addMessageShortcut()
    }

    /** Home is reached: the session is no longer held on a sign-in, setup or onboarding screen. */
    fun releaseSession() = sessionStatus.setSessionLocked(false)

    fun osVersion(): String = Build.VERSION.RELEASE.orEmpty()

    /**
     * A failed check gives null: the app keeps running as if its version were supported.
     */
    suspend fun checkVersion(): Version? =
        when (val result = versionRepository.checkVersion(appVersion(), PLATFORM, osVersion())) {
            is ApiResult.Success -> result.value
            is ApiResult.Failure -> null
        }

    /**
     * The number of unread conversations: the current count, then each update the server pushes
     * for the signed-in user. Nothing without a user; a failed subscription ends the updates.
     */
    fun unreadConversationsCount(): Flow<Int> = flow {
        val user = userRepository.getCurrentUser() ?: return@flow
        val current = conversationUpdatesApi.getUnreadCount()
        if (current is ApiResult.Success) current.value?.let { emit(it) }
        emitAll(conversationUpdatesApi.subscribeToUser(user.id.toString()).map { it.totalUnreadConversationsCount })
    }.catch { }

    /** The unread-count updates the server pushes for the signed-in user; none without a user. */
    override suspend fun fetch(): Flow<UnreadCountUpdate> =
        userRepository.getCurrentUser()?.let { conversationUpdatesApi.subscribeToUser(it.id.toString()) } ?: emptyFlow()

    suspend fun isMessagingEnabled(): Boolean =
        featureFlagRepository.isFeatureEnabled(FeatureFlag.messagingFlag())

    fun messagingToolTip(): ToolTipViewState = ToolTipViewState(
        title = context.getString(R.string.messaging_tooltip_title),
        message = context.getString(R.string.messaging_tooltip_message),
        actionLabel = context.getString(R.string.messaging_tooltip_action),
    )

    fun trackSectionChanged(newSection: Section, currentSection: Section) =
        analyticsGateway.trackSectionChanged(newSection, currentSection)

    fun trackTransferToCarrierEducationClosed() =
        analyticsGateway.trackUserEvent(TransferToCarrierEducationCloseClicked)

    private companion object {
        const val PLATFORM = "android"
    }
}
