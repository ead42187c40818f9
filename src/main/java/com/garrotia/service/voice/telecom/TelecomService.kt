/*
 * Routes incoming and outgoing calls either through Android's TelecomManager or through an
 * audio-only path. The TELECOM_STACK_CONFIG feature flag picks the path each time a call is
 * handled. Before anything is shown for an incoming call, the call repository's current call must
 * be ongoing; otherwise a warning is logged and the call is dropped. The Telecom path packs the
 * invitation, mapped call metadata and an already-in-call flag into nested bundles, and falls back
 * to the audio path if Telecom throws SecurityException. The audio path waits for audio readiness,
 * then disposes the call-state listener, and for incoming calls then runs the caller's callback.
 */
package com.garrotia.service.voice.telecom

import android.annotation.SuppressLint
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.analytics.LogType
import unnamed.AudioGateway
import unnamed.BundleProvider
import unnamed.Call
import unnamed.CallInvitation
import unnamed.CallLogger
import com.garrotia.entity.FirebaseFeatureFlagKey
import unnamed.CallRepository3
import unnamed.Disposable
import unnamed.FeatureFlagRepository
import unnamed.Mapper
import unnamed.SyncStatusSource
import unnamed.TelecomCallHandler
import unnamed.UriProvider
import unnamed.User
import unnamed.UserRepository
import unnamed.findTransferTarget
import unnamed.isOngoing
import unnamed.parcelToBytes

internal class TelecomService(
    private val telecomManager: TelecomManager,
    private val userRepository: UserRepository,
    private val metadataMapper: Mapper<Call, ParcelableCall>,
    private val callStateListenerService: Disposable,
    private val telecomManagerProvider: SyncStatusSource,
    private val audioGateway: AudioGateway,
    private val selfManagedAccount: PhoneAccountHandle,
    private val systemManagedAccount: PhoneAccountHandle,
    private val featureFlag: FeatureFlagRepository,
    private val uri: UriProvider,
    private val bundle: BundleProvider,
    private val monitorGateway: CallLogger,
    private val callGateway: CallRepository3,
) : TelecomCallHandler {
    /**
     * With the flag off, only the audio preparation runs. With it on, a call is placed through
     * Telecom on the self-managed account.
     */
    override suspend fun dialPhoneNumber(phoneNumber: String) {
        if (isTelecomFeatureEnabled().not()) {
            addAudioManagerOutgoingCall()
            return
        }

        // Without a current user this returns silently, with no log entry and no call placed.
        val currentUser = userRepository.getCurrentUser() ?: return
        placeTelecomOutgoingCall(phoneNumber, currentUser)
    }

    override suspend fun handleTelecomCall(
        callInvitation: CallInvitation,
        call: Call,
        onTelecomStackNotAvailable: suspend () -> Unit,
    ) {
        // Without a current user neither path runs, so onTelecomStackNotAvailable is never
        // invoked.
        val currentUser = userRepository.getCurrentUser() ?: return

        if (isTelecomFeatureEnabled()) {
            addTelecomIncomingCall(currentUser, call, callInvitation, onTelecomStackNotAvailable)
        } else {
            addAudioManagerIncomingCall(currentUser, onTelecomStackNotAvailable)
        }
    }

    private suspend fun addAudioManagerIncomingCall(
        currentUser: User,
        onTelecomStackNotAvailable: suspend () -> Unit,
    ) {
        // The check fails when there is no current call or when it is not ongoing; in that case
        // the audio is not prepared and the callback is skipped.
        if (isCurrentCallActive() == false) {
            reportMissingActiveCall(currentUser)
            return
        }

        // The callback runs only after audio is ready and the listener has been disposed.
        audioGateway.awaitAudioReady()
        callStateListenerService.dispose()
        onTelecomStackNotAvailable()
    }

    private suspend fun addAudioManagerOutgoingCall() {
        audioGateway.awaitAudioReady()
        callStateListenerService.dispose()
    }

    private suspend fun addTelecomIncomingCall(
        currentUser: User,
        call: Call,
        callInvitation: CallInvitation,
        onTelecomStackNotAvailable: suspend () -> Unit,
    ) {
        val isUserAlreadyInCall = telecomManagerProvider.isEnabled()
        // A user already in a call is routed through the system-managed account
        val phoneAccountHandle =
            if (isUserAlreadyInCall) systemManagedAccount else selfManagedAccount
        // If the call has a transfer target for this user, its from number is shown as the caller.
        // Otherwise the invitation's external caller number is used.
        val transferedParticipant = call.findTransferTarget(currentUser.userId)
        val callerNumber =
            transferedParticipant?.from ?: callInvitation.externalCallerNumber
        val phoneNumberUri = uri.fromParts("tel", callerNumber, null)

        val extras =
            bundle
                .bundle
                .apply {
                    // The cast throws ClassCastException for any other CallInvitation type.
                    // Because it runs before the active-call check, that exception is raised even
                    // when no call is ongoing.
                    putByteArray(
                        "EXTRA_INBOUND_CALL_INVITATION",
                        (callInvitation as ParcelableCallInvitation).parcelToBytes(),
                    )
                    putByteArray(
                        "EXTRA_INBOUND_CALL_METADATA",
                        metadataMapper.map(call).parcelToBytes(),
                    )
                    putBoolean(
                        "EXTRA_USER_ALREADY_IN_CALL",
                        isUserAlreadyInCall,
                    )
                }
        // The outer bundle uses the keys addNewIncomingCall reads: the caller address, plus the
        // custom extras nested under EXTRA_INCOMING_CALL_EXTRAS.
        val telecomExtra =
            bundle
                .bundle
                .apply {
                    putParcelable(
                        TelecomManager.EXTRA_INCOMING_CALL_ADDRESS,
                        phoneNumberUri,
                    )
                    putBundle(
                        TelecomManager.EXTRA_INCOMING_CALL_EXTRAS,
                        extras,
                    )
                }

        // The bundles are already built at this point, but when no call is ongoing Telecom is
        // never contacted.
        if (isCurrentCallActive() == false) {
            reportMissingActiveCall(currentUser)
            return
        }

        // Only SecurityException is caught: it is logged and the call is shown without Telecom; any
        // other exception from Telecom propagates to the caller.
        try {
            telecomManager.addNewIncomingCall(phoneAccountHandle, telecomExtra)
        } catch (e: SecurityException) {
            // The warning text depends on which account was used: the system-managed account when
            // the user is already in a call, the self-managed one otherwise.
            if (isUserAlreadyInCall) {
                monitorGateway.logTypedEvent(
                    user = currentUser,
                    type = LogType.WARNING,
                    event = "INCALL DISPLAY | incoming call concurrent call not supported",
                    properties = emptyMap(),
                )
            } else {
                monitorGateway.logTypedEvent(
                    user = currentUser,
                    type = LogType.WARNING,
                    event = "INCALL DISPLAY | incoming call phone account not supported",
                    properties = emptyMap(),
                )
            }
            // The fallback repeats the active-call check before preparing audio and invoking the
            // callback.
            addAudioManagerIncomingCall(currentUser, onTelecomStackNotAvailable)
        }
    }

    /**
     * On SecurityException a warning is logged, but there is no audio-path fallback, so no
     * outgoing call is set up.
     */
    @SuppressLint("MissingPermission")
    private suspend fun placeTelecomOutgoingCall(
        phoneNumber: String,
        currentUser: User,
    ) {
        val params =
            bundle
                .bundle
                .apply {
                    putParcelable(
                        TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                        selfManagedAccount,
                    )
                }

        try {
            telecomManager.placeCall(
                uri.fromParts("tel", phoneNumber, null),
                params,
            )
        } catch (e: SecurityException) {
            monitorGateway.logTypedEvent(
                user = currentUser,
                type = LogType.WARNING,
                event = "INCALL DISPLAY | outgoing call phone account not supported",
                properties = emptyMap(),
            )
        }
    }

    /**
     * A missing current call counts as inactive.
     */
    private suspend fun isCurrentCallActive(): Boolean = callGateway.getCurrentCall()?.isOngoing() ?: false

    private suspend fun reportMissingActiveCall(currentUser: User) {
        monitorGateway.logTypedEvent(
            user = currentUser,
            type = LogType.WARNING,
            event = "INCALL DISPLAY | trying to start an incoming call without an active call",
            properties = emptyMap(),
        )
    }

    /**
     * The flag is read again on every call, so the chosen path can differ between successive
     * calls.
     */
    private suspend fun isTelecomFeatureEnabled(): Boolean =
        featureFlag.isFeatureEnabled(
            FirebaseFeatureFlagKey.TELECOM_STACK_CONFIG,
        )
}
