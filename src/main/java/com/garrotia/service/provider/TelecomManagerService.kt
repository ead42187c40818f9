/*
 * Registers two telecom phone accounts for the app, one a call provider for the system dialer and
 * one self-managed, and exposes telephony call state plus the system account's enabled flag as a
 * sync status. isActive looks up the system-managed handle in TelecomManager, so it can only be
 * true after registerAppToTelecommunicationStack has registered that account. Call state is read
 * through getCallState, which chooses between two TelephonyManager queries.
 */
package com.garrotia.service.provider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Icon
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.garrotia.entity.analytics.LogType
import unnamed.CallLogger
import unnamed.ContactFlags
import unnamed.Logger2
import com.garrotia.R
import unnamed.SyncStatusSource
import unnamed.UserRepository

/**
 * Permission lint is suppressed; registration and isActive catch SecurityException themselves.
 */
@SuppressLint("MissingPermission")
class TelecomManagerService(
    private val phoneAccountHandleSystemManaged: PhoneAccountHandle,
    private val phoneAccountHandleSelfManaged: PhoneAccountHandle,
    private val appName: String,
    private val context: Context,
    private val telecomManager: TelecomManager,
    private val telephonyManager: TelephonyManager,
    private val logger: Logger2,
    private val userRepository: UserRepository,
    private val monitorGateway: CallLogger,
    private val osVersionProvider: ContactFlags,
) : SyncStatusSource {

    override suspend fun registerAppToTelecommunicationStack() {
        try {
            val systemManagedPhoneAccount = buildSystemManagedPhoneAccount()
            val selfManagedPhoneAccount = buildSelfManagedPhoneAccount()

            // The system-managed account is registered first; if that throws SecurityException,
            // the self-managed one is skipped as well.
            telecomManager.registerPhoneAccount(systemManagedPhoneAccount)
            telecomManager.registerPhoneAccount(selfManagedPhoneAccount)
        } catch (se: SecurityException) {
            // With no current user, the failure is dropped without being logged.
            val currentUser = userRepository.getCurrentUser() ?: return
            monitorGateway.logTypedEvent(
                currentUser,
                LogType.ERROR,
                "INCALL DISPLAY | Failed to register to telecom stack",
                emptyMap()
            )
        }
    }

    /**
     * Example: call state OFFHOOK with the system account disabled gives !true || false = false;
     * state IDLE gives true whatever the account.
     */
    override suspend fun fetchSyncStatus(): Boolean {
        // True when no call is ongoing or the system-managed phone account is enabled
        return !isEnabled() || isActive()
    }

    /**
     * Maps the raw call state to a label; any value outside the three TelephonyManager states
     * reads UNKNOWN.
     */
    override fun getStatusText(): String {
        return when (getCallState()) {
            TelephonyManager.CALL_STATE_IDLE -> "IDLE"
            TelephonyManager.CALL_STATE_OFFHOOK -> "OFFHOOK"
            TelephonyManager.CALL_STATE_RINGING -> "RINGING"
            else -> "UNKNOWN"
        }
    }

    /**
     * True while a call is ringing or off-hook, that is, whenever the state is not IDLE.
     */
    override fun isEnabled(): Boolean {
        val callState = getCallState()
        return callState != TelephonyManager.CALL_STATE_IDLE
    }

    override fun isActive(): Boolean {
        return try {
            // Null when the handle was never registered, which also reads as inactive.
            val phoneAccount = telecomManager.getPhoneAccount(phoneAccountHandleSystemManaged)
            phoneAccount != null && phoneAccount.isEnabled
        } catch (se: SecurityException) {
            logger.error("PhoneAccountHandle is not supported", se)
            false
        }
    }

    @SuppressWarnings("DEPRECATION")
    private fun getCallState(): Int {
        // When osVersionProvider.isVisible() is true, the subscription-based query is used;
        // otherwise the deprecated callState property is read.
        return if (osVersionProvider.isVisible()) {
            telephonyManager.getCallStateForSubscription()
        } else telephonyManager.callState
    }

    /**
     * The label comes from a string resource formatted with appName; CAPABILITY_SELF_MANAGED means
     * calls on this account are shown by the app's own UI, not the system dialer.
     */
    private fun buildSelfManagedPhoneAccount(): PhoneAccount {
        return PhoneAccount.Builder(
            phoneAccountHandleSelfManaged,
            context.getString(R.string.telecom_self_managed_account_label, appName)
        )
            .setCapabilities(
                PhoneAccount.CAPABILITY_SELF_MANAGED
            )
            .build()
    }

    /**
     * CAPABILITY_CALL_PROVIDER lets the system dialer place calls through this account, shown with
     * appName, the description resource and the calls icon.
     */
    private fun buildSystemManagedPhoneAccount(): PhoneAccount {
        val desc: String = context.getString(R.string.telecom_phone_account_description)
        val icon: Icon =
            Icon.createWithResource(context, R.drawable.ic_calls)

        return PhoneAccount.Builder(
            phoneAccountHandleSystemManaged,
            appName
        )
            .setCapabilities(
                PhoneAccount.CAPABILITY_CALL_PROVIDER
            )
            .setShortDescription(desc)
            .setIcon(icon)
            .build()
    }
}
