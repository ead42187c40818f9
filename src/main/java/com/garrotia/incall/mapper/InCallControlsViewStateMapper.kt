/*
 * Turns an InCallState into the row of in-call control buttons and also maps voicemail drop
 * options for display. createTooltipView returns no controls for a missing state, incoming ringing
 * or ended calls; otherwise it calls one add helper per control in a fixed order. Each helper
 * either appends an InCallControl or adds nothing, based on the call's conference flag, ringing or
 * connecting status, warm transfer, external call flag and policies. The more/less toggle runs
 * last so it can count the others and put itself at the front, and the caller then cuts the list
 * to MAX_VISIBLE_CONTROLS unless expanded. Labels come from the Context's string resources, and
 * voicemail durations come from the DurationFormatter.
 */
package com.garrotia.incall.mapper

import android.content.Context
import com.garrotia.entity.HoldStatus
import com.garrotia.entity.TransferType
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.callaction.RecordingStatus
import com.garrotia.incall.incallfragment.ui.InCallControl
import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import unnamed.CallEventType
import unnamed.BluetoothAvailable
import unnamed.DropdownItem
import unnamed.DropdownViewState
import unnamed.DurationFormatter
import unnamed.IconRes
import unnamed.InCallControlsListener
import unnamed.InCallControlsViewState
import unnamed.InCallState
import unnamed.InCallViewFactory
import unnamed.R
import unnamed.TooltipViewState
import unnamed.VoicemailDropState
import unnamed.VoicemailDropViewState
import unnamed.VoicemailOption
import unnamed.findParticipantByUser
import unnamed.findTransferTarget
import unnamed.doExternalCall
import unnamed.isRingingState

/**
 * Holds no mutable state, so the same instance can map any number of states; context is used only
 * for string lookups and dateMapper only for voicemail durations.
 */
class InCallControlsViewStateMapper constructor(
    private val context: Context,
    private val dateMapper: DurationFormatter,
) : InCallViewFactory {
    override fun createTooltipView(
        inCallState: InCallState?,
        inCallControlsListener: InCallControlsListener,
        wasTooltipShown: Boolean
    ): InCallControlsViewState? {
        // A null inCallState also matches the null branch through the safe call, so the else
        // branch can treat inCallState as non-null.
        return when (inCallState?.status) {
            null,
            InCallViewStatus.INCOMING_RINGING,
            InCallViewStatus.INCOMING_RINGING_TRANSFERRED,
            InCallViewStatus.CALL_END,
            -> null
            else -> {
                // The helpers share one mutable list, and their order sets the button order;
                // addToggleMoreControl must stay last because it decides from the list's size so
                // far.
                val controlsList = buildList {
                    addMuteControl(this, inCallState, inCallControlsListener)
                    addHoldControl(this, inCallState, inCallControlsListener)
                    addRecordControl(this, inCallState, inCallControlsListener)
                    addTransferControl(this, inCallState, inCallControlsListener)
                    addConferenceControl(this, inCallState, inCallControlsListener)
                    addAudioOutputControl(this, inCallState, inCallControlsListener)
                    addKeypadControl(this, inCallState, inCallControlsListener)
                    addVoicemailDropControl(this, inCallState, inCallControlsListener)
                    addToggleMoreControl(this, inCallState, inCallControlsListener, wasTooltipShown)
                }

                // Only the first controls are visible until the list is expanded
                val controlsToShow =
                    if (controlsList.size > MAX_VISIBLE_CONTROLS && inCallState.isControlsExpanded.not()) {
                        // Example: mute, hold, record, transfer, conference, audio output and
                        // keypad make 7 controls, so the toggle is inserted at index 0 and the
                        // list has 8. Collapsed, subList(0, 4) shows the toggle, mute, hold and
                        // record. With exactly 4 controls no toggle is added, and all 4 show.
                        controlsList.subList(0, MAX_VISIBLE_CONTROLS)
                    } else {
                        controlsList
                    }
                InCallControlsViewState(controlsToShow)
            }
        }
    }

    private fun addAudioOutputControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        // A Bluetooth state that is not BluetoothAvailable counts as no connected device, so it
        // gives no name and does not trigger the phone-label case.
        val connectedBluetoothState = inCallState.bluetoothState as? BluetoothAvailable
        var deviceName = connectedBluetoothState?.name

        val currentAudioOutput = inCallState.audioOutput

        // The device name read above is kept only when Bluetooth is the current output; it falls
        // back to the generic Bluetooth label when the device reports no name. A wired headset
        // gets the phone label, and every case not matched earlier gets the speaker label.
        deviceName = when {
            currentAudioOutput == AudioOutput.BLUETOOTH -> {
                deviceName ?: context.getString(R.string.bluetooth)
            }
            connectedBluetoothState != null && currentAudioOutput == AudioOutput.PHONE -> {
                context.getString(R.string.phone)
            }
            currentAudioOutput == AudioOutput.WIRED_HEADSET -> {
                context.getString(R.string.phone)
            }
            else -> {
                context.getString(R.string.speaker)
            }
        }

        // The branches here differ from the label branches: the wired headset has its own icon,
        // while every case other than Bluetooth and wired headset uses the phone icon.
        val icon = when {
            currentAudioOutput == AudioOutput.BLUETOOTH -> {
                IconRes.BLUETOOTH_ICON
            }
            currentAudioOutput == AudioOutput.WIRED_HEADSET -> {
                IconRes.WIRED_HEADSET_ICON
            }
            connectedBluetoothState != null && currentAudioOutput == AudioOutput.PHONE -> {
                IconRes.PHONE_ICON
            }
            else -> {
                IconRes.PHONE_ICON
            }
        }

        // Only Bluetooth and speaker output are highlighted; phone and wired headset are not.
        val isEnabled =
            currentAudioOutput == AudioOutput.BLUETOOTH || currentAudioOutput == AudioOutput.SPEAKER
        controls.add(
            InCallControl(
                tagname = AUDIO_OUTPUT_CONTROL_ID,
                text = deviceName,
                iconResId = icon,
                action = inCallControlsListener::onAudioOutputClicked,
                isHighlighted = isEnabled,
            ),
        )
    }

    private fun addConferenceControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call
        // Covers both a ringing call and one still in the Connecting status; a null call yields
        // false.
        val isOutboundRinging =
            call?.isRingingState == true || call?.callStatus is CallEventType.Connecting
        // A warm transfer here means a Transferring, non-conference call whose transfer is warm
        // and that has exactly three participants; with a null call the first check fails, so the
        // later checks never run.
        val isWarmTransferral = (call?.callStatus is CallEventType.Transferring) &&
            (call.transfer?.type == TransferType.WARM_TRANSFER) &&
            (call.participants.size == 3) &&
            (call.isConference.not())

        // A null call still gets the conference control, because neither exclusion holds without a
        // call.
        when {
            isWarmTransferral -> Unit
            isOutboundRinging -> Unit
            else -> controls.add(
                InCallControl(
                    tagname = CONFERENCE_CONTROL_ID,
                    text = context.getString(R.string.conference),
                    iconResId = IconRes.CONFERENCE_ICON,
                    action = inCallControlsListener::onConferenceClicked,
                ),
            )
        }
    }

    private fun addHoldControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call
        val isOutboundRinging =
            call?.isRingingState == true || call?.callStatus is CallEventType.Connecting

        // Conference calls and ringing or connecting calls get no hold button at all.
        if (call?.isConference == true || isOutboundRinging) return

        val me = inCallState.currentUser
        val user = call?.findTransferTarget(me.id)

        // When the transfer target is already unheld but the current user's own participant is
        // still held pending, the pending state wins so the button shows loading rather than a
        // settled state.
        val holdStatus = if (user?.holdStatus == HoldStatus.UNHOLD && call.findParticipantByUser(
                me.id,
            )?.holdStatus == HoldStatus.HELD_PENDING
        ) {
            HoldStatus.HELD_PENDING
        } else {
            user?.holdStatus
        }

        // A null holdStatus, as when there is no call or no transfer target, gives a plain button
        // that is neither highlighted nor loading and passes false to onHoldClicked.
        controls.add(
            InCallControl(
                tagname = HOLD_CONTROL_ID,
                text = context.getString(R.string.hold),
                iconResId = IconRes.HOLD_ICON,
                action = { inCallControlsListener.onHoldClicked(holdStatus?.isPending ?: false) },
                isHighlighted = holdStatus?.isHeld ?: false,
                isLoading = holdStatus?.isPending ?: false,
            ),
        )
    }

    /**
     * A null status counts as paused or stopped, so a call with no recording status is treated as
     * resumable.
     */
    private fun isRecordingPausedOrStopped(status: RecordingStatus?) =
        status == RecordingStatus.PAUSED ||
            status == RecordingStatus.PAUSE_PENDING ||
            status == null

    private fun isRecordingActive(status: RecordingStatus?) =
        status == RecordingStatus.RECORDING ||
            status == RecordingStatus.RECORD_PENDING

    private fun addKeypadControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call
        // No keypad without a call, and none unless the call's external call flag is set.
        call?.let {
            if (it.doExternalCall) {
                controls.add(
                    InCallControl(
                        tagname = KEYPAD_CONTROL_ID,
                        text = context.getString(R.string.keypad),
                        iconResId = IconRes.KEYPAD_ICON,
                        action = inCallControlsListener::onKeypadClicked,
                    ),
                )
            }
        }
    }

    /**
     * Public so the voicemail drop click can map the state again when it fires; each option gets
     * the default format string as its description when it is the default, and its plain name
     * otherwise.
     */
    fun mapVoicemailDropState(state: VoicemailDropState): VoicemailDropViewState =
        with(state) {
            VoicemailDropViewState(
                shouldAskConfirmation = shouldConfirmDrop,
                voicemails = voicemails.map {
                    VoicemailOption(
                        id = it.id,
                        label = it.name,
                        description = if (it.isDefault) {
                            context.getString(R.string.voicemail_default_format, it.name)
                        } else {
                            it.name
                        },
                        isDefault = it.isDefault,
                        duration = dateMapper.formatDuration(it.duration),
                    )
                },
            )
        }

    private fun addMuteControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call
        // A missing call is shown as unmuted.
        val isMuted = call?.isMuted == true

        controls.add(
            InCallControl(
                tagname = MUTE_CONTROL_ID,
                text = context.getString(R.string.mute),
                iconResId = if (isMuted) IconRes.MUTED_ICON else IconRes.UNMUTED_ICON,
                action = inCallControlsListener::onMuteClicked,
                isHighlighted = isMuted,
            ),
        )
    }

    private fun addRecordControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call

        val isOutboundRinging =
            call?.isRingingState == true || call?.callStatus is CallEventType.Connecting

        // Only an explicit false hides the control; a null call passes this check and the two
        // below, and then has a null recording status.
        if (call?.doExternalCall == false) return
        if (isOutboundRinging) return
        if (call?.isConference == true) return

        val status = call?.recordingStatus
        // True only for a status that is settled and recording; it is combined below with
        // isRecordingActive, so a pending status is never highlighted.
        val isRecordingActive = status?.isPending == false && status.isRecording
        val isPending = status?.isPending == true
        val isRecordingAllowed = inCallState.recordingPolicy.actionEnabled

        // This branch takes a status that is neither active nor paused or stopped while recording
        // is allowed, and shows a soft-disabled button whose action does nothing.
        if (isRecordingAllowed && !isRecordingActive(status) && !isRecordingPausedOrStopped(
                status,
            )
        ) {
            controls.add(
                InCallControl(
                    tagname = RECORD_CONTROL_ID,
                    text = context.getString(R.string.record),
                    iconResId = IconRes.RECORD_ICON,
                    action = { },
                    isHighlighted = false,
                    isLoading = false,
                    isSoftDisabled = true,
                ),
            )
        } else {
            // Example: a null status with the policy enabled gives the resume icon, no highlight,
            // no loading and a clickable button. With the policy disabled it gives the record
            // icon, soft-disabled, but the action still goes to onCallRecordingClicked.
            controls.add(
                InCallControl(
                    tagname = RECORD_CONTROL_ID,
                    text = context.getString(R.string.record),
                    iconResId = when {
                        isRecordingPausedOrStopped(status) && isRecordingAllowed -> IconRes.RESUME_RECORD_ICON
                        isRecordingActive(status) -> IconRes.RECORDING_ICON
                        else -> IconRes.RECORD_ICON
                    },
                    action = inCallControlsListener::onCallRecordingClicked,
                    isHighlighted = isRecordingActive(status) && isRecordingActive,
                    isLoading = isPending,
                    isSoftDisabled = isRecordingAllowed.not(),
                ),
            )
        }
    }

    private fun addToggleMoreControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
        wasTooltipShown: Boolean,
    ) {
        // Counts only the controls added before this one; more than MAX_VISIBLE_CONTROLS means
        // some would be hidden, so a toggle is needed.
        if (controls.size > MAX_VISIBLE_CONTROLS) {
            // Index 0 keeps the toggle inside the visible sublist that createTooltipView cuts off,
            // whether or not the list is expanded.
            controls.add(
                0,
                InCallControl(
                    tagname = SHOW_MORE_CONTROL_ID,
                    text = if (inCallState.isControlsExpanded) {
                        context.getString(R.string.less_label)
                    } else {
                        context.getString(R.string.more_label)
                    },
                    iconResId = IconRes.SHOW_MORE_ICON,
                    action = inCallControlsListener::onMoreLessClicked,
                    isHighlighted = inCallState.isControlsExpanded,
                    tooltipViewState = TooltipViewState(
                        context.getString(R.string.showMoreTooltip),
                    ).takeIf { wasTooltipShown.not() },
                ),
            )
        }
    }

    private fun addTransferControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call

        val isWarmTransferral = (call?.callStatus is CallEventType.Transferring) &&
            (call.transfer?.type == TransferType.WARM_TRANSFER) &&
            (call.participants.size == 3) &&
            (call.isConference.not())
        val isOutboundRinging =
            call?.isRingingState == true || call?.callStatus is CallEventType.Connecting
        val isConference = call?.isConference == true

        // As with recording, only an explicit false hides transfer, so a null call still shows it.
        if (call?.doExternalCall == false) return
        if (isConference || isWarmTransferral || isOutboundRinging) return

        controls.add(
            InCallControl(
                tagname = TRANSFER_CONTROL_ID,
                text = context.getString(R.string.transfer),
                iconResId = IconRes.TRANSFER_ICON,
                action = inCallControlsListener::onTransferClicked,
            ),
        )
    }

    private fun addVoicemailDropControl(
        controls: MutableList<InCallControl>,
        inCallState: InCallState,
        inCallControlsListener: InCallControlsListener,
    ) {
        val call = inCallState.call

        val isWarmTransferral = (call?.callStatus is CallEventType.Transferring) &&
            (call.transfer?.type == TransferType.WARM_TRANSFER) &&
            (call.participants.size == 3) &&
            (call.isConference.not())
        val isOutboundRinging =
            call?.isRingingState == true || call?.callStatus is CallEventType.Connecting
        val isConference = call?.isConference == true

        // Each step turns the chain to null and adds no control: no voicemails, a conference, an
        // outbound ringing transfer view, a warm transfer, a call that is missing or not external,
        // or a ringing or connecting call.
        inCallState.voicemailDropState
            ?.takeUnless { it.voicemails.isEmpty() }
            ?.takeUnless { isConference }
            ?.takeUnless { inCallState.status == InCallViewStatus.OUTBOUND_RINGING_TRANSFER }
            ?.takeUnless { isWarmTransferral }
            ?.takeIf { call?.doExternalCall == true }
            ?.takeUnless { isOutboundRinging }
            ?.let { voicemailDropState ->
                val voicemailDropViewState = mapVoicemailDropState(voicemailDropState)
                // A dropdown is built only for two or more voicemails; with one voicemail, tapping
                // the button drops it directly.
                val dropdownViewState = when {
                    voicemailDropState.voicemails.size > 1 -> {
                        DropdownViewState(
                            items = voicemailDropViewState.voicemails.map {
                                // Each item first dismisses the dropdown and then reports the
                                // whole mapped state together with the chosen option.
                                DropdownItem(
                                    label = it.label,
                                    description = it.description,
                                    onClick = {
                                        inCallControlsListener.onVoicemailDropdownDismissed()
                                        inCallControlsListener.onVoicemailSelected(
                                            voicemailDropViewState,
                                            it,
                                        )
                                    },
                                )
                            },
                        )
                    }
                    else -> null
                }

                controls.add(
                    InCallControl(
                        tagname = VOICEMAIL_DROP_CONTROL_ID,
                        text = context.getString(R.string.voicemail_drop_label),
                        iconResId = IconRes.VOICEMAIL_DROP_ICON,
                        action = {
                            if (!voicemailDropState.isInProgress) {
                                // Clicks are ignored while a drop is in progress. The state mapped
                                // here is the one captured when the controls were built, so it
                                // does not reflect changes made after that.
                                inCallControlsListener.onVoicemailDropClicked(mapVoicemailDropState(voicemailDropState))
                            }
                        },
                        isLoading = voicemailDropState.isInProgress,
                        dropdownViewState = dropdownViewState,
                    ),
                )
            }
    }

    companion object {
        /**
         * Controls shown while collapsed, counting the toggle itself once it is present.
         */
        private const val MAX_VISIBLE_CONTROLS = 4
        /**
         * The tag strings name each control in the list; each add helper uses only its own.
         */
        private const val AUDIO_OUTPUT_CONTROL_ID = "audio-output"
        private const val CONFERENCE_CONTROL_ID = "conference"
        private const val HOLD_CONTROL_ID = "hold"
        private const val KEYPAD_CONTROL_ID = "keypad"
        private const val MUTE_CONTROL_ID = "mute"
        private const val RECORD_CONTROL_ID = "record"
        private const val SHOW_MORE_CONTROL_ID = "showmore"
        private const val TRANSFER_CONTROL_ID = "transfer"
        private const val VOICEMAIL_DROP_CONTROL_ID = "voicemaildrop"
    }
}
