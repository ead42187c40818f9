package com.garrotia.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.garrotia.R
import com.garrotia.entity.analytics.Section
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.AnalyticsGateway
import unnamed.ApiResult
import unnamed.ConversationUpdatesApi
import unnamed.FeatureFlag
import unnamed.FeatureFlagRepository
import unnamed.RemoteDataSource
import unnamed.ToolTipViewState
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
) : RemoteDataSource {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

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

    private companion object {
        const val PLATFORM = "android"
    }
}
