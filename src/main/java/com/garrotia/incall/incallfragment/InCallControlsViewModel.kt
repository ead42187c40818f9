/*
 * Turns the observed call state into a view state and handles the call screen's button presses by
 * calling use cases, navigating through the router, or updating flows the screen collects. Each
 * state emission is mapped together with this listener and the current discovery flag.
 * Call-control actions run in appScope, while navigation and voicemail UI work runs in
 * viewModelScope. A voicemail drop goes from onVoicemailDropClicked to the dropdown or to
 * onVoicemailSelected, which either shows a confirmation modal or calls confirmVoicemailDrop
 * directly, and the outcome is reported as a one-off effect on actions.
 */
package com.garrotia.incall.incallfragment

import androidx.lifecycle.viewModelScope
import com.garrotia.domain.usecase.callaction.ToggleRecordingStatusUseCase
import com.garrotia.incall.incallfragment.ui.InCallEffect
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppScope
import androidx.lifecycle.ViewModel
import unnamed.DataCleaner
import unnamed.FeatureDiscoverabilityUseCase
import unnamed.InCallControlsListener
import unnamed.InCallStateUseCase
import unnamed.InCallViewFactory
import unnamed.MuteCallUseCase
import unnamed.ToggleHoldStatusUseCase
import unnamed.VoicemailOption
import unnamed.VoicemailDropViewState
import unnamed.VoicemailModalViewState
import unnamed.VoicemailRepository

class InCallControlsViewModel(
    private val inCallStateUseCase: InCallStateUseCase,
    private val muteCallUseCase: MuteCallUseCase,
    private val toggleHoldStatusUseCase: ToggleHoldStatusUseCase,
    private val toggleAudioOutputUseCase: DataCleaner,
    private val toggleCallRecordingUseCase: ToggleRecordingStatusUseCase,
    private val voicemailDropsUseCase: VoicemailRepository,
    private val featureDiscoverabilityUseCase: FeatureDiscoverabilityUseCase,
    private val viewStateMapper: InCallViewFactory,
    private val router: IRouter,
    private val appScope: AppScope,
) : ViewModel(), InCallControlsListener {

    /**
     * Read once at construction. The map below reads the current value on each state emission, so
     * a change made in onMoreLessClicked only shows up with the next emitted state.
     */
    private var discoveryShown: Boolean = featureDiscoverabilityUseCase.isDiscovered()

    /**
     * The mapper receives this instance, so the controls it builds call back into the listener
     * methods below. Each collector of viewState runs this mapping separately.
     */
    private val mappedViewState = inCallStateUseCase
        .observeState()
        .map { viewStateMapper.createTooltipView(it, this, discoveryShown) }
    val viewState = mappedViewState

    /**
     * With replay 0, an effect emitted while nothing is collecting is lost. The single extra slot
     * with DROP_OLDEST means emit never suspends, and if two effects arrive before the collector
     * takes the first, the older one is discarded.
     */
    private val mutableActions = MutableSharedFlow<InCallEffect>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val actions: SharedFlow<InCallEffect> = mutableActions

    /**
     * Stays null until a voicemail needing confirmation is selected. Hiding the modal keeps the
     * object and sets isVisible to false instead of clearing it.
     */
    private val mutableModalState = MutableStateFlow<VoicemailModalViewState?>(null)
    val modalState: Flow<VoicemailModalViewState?> = mutableModalState

    private val mutableVoicemailDropdownVisible = MutableStateFlow(false)
    val voicemailDropdownVisible: Flow<Boolean> = mutableVoicemailDropdownVisible

    /**
     * Only the two unauthorized results produce an effect. Any other result is ignored here.
     */
    override fun onCallRecordingClicked() {
        appScope.launch {
            when (toggleCallRecordingUseCase.toggleRecordingStatus()) {
                ToggleRecordingStatusUseCase.Result.ERROR_DISABLING_UNAUTHORIZED ->
                    mutableActions.emit(InCallEffect.RecordingCantBeDisabled)

                ToggleRecordingStatusUseCase.Result.ERROR_ENABLING_UNAUTHORIZED ->
                    mutableActions.emit(InCallEffect.RecordingCantBeEnabled)

                else -> {
                }
            }
        }
    }

    override fun onMuteClicked() {
        appScope.launch {
            muteCallUseCase.toggleMute()
        }
    }

    override fun onVoicemailDropdownDismissed() {
        viewModelScope.launch {
            mutableVoicemailDropdownVisible.emit(false)
        }
    }

    override fun onAudioOutputClicked() {
        appScope.launch {
            toggleAudioOutputUseCase.toggleAudioOutput()
        }
    }

    override fun onHoldClicked(isLoading: Boolean) {
        appScope.launch {
            toggleHoldStatusUseCase.toggleHold(isLoading)
        }
    }

    /**
     * The flag makes markDiscovered run at most once per instance, even if the button is pressed
     * repeatedly.
     */
    override fun onMoreLessClicked() {
        appScope.launch {
            inCallStateUseCase.toggleMoreLess()
            if (!discoveryShown) {
                featureDiscoverabilityUseCase.markDiscovered()
                discoveryShown = true
            }
        }
    }

    override fun onTransferClicked() {
        viewModelScope.launch {
            router.navigateTo("/transfer")
        }
    }

    override fun onKeypadClicked() {
        viewModelScope.launch {
            router.navigateTo("/keypad")
        }
    }

    override fun onConferenceClicked() {
        viewModelScope.launch {
            router.navigateTo("/add_to_call")
        }
    }

    /**
     * Three voicemails open the dropdown, and exactly one is passed straight to
     * onVoicemailSelected as index 0. An empty list does nothing.
     */
    override fun onVoicemailDropClicked(voicemailDropViewState: VoicemailDropViewState) {
        viewModelScope.launch {
            if (voicemailDropViewState.voicemails.size > 1) {
                mutableVoicemailDropdownVisible.emit(true)
            } else if (voicemailDropViewState.voicemails.isNotEmpty()) {
                onVoicemailSelected(voicemailDropViewState, voicemailDropViewState.voicemails[0])
            }
        }
    }

    override fun onVoicemailSelected(voicemailDropViewState: VoicemailDropViewState, voicemail: VoicemailOption) {
        // Computed from the list before launching. With a single voicemail it is false, and that
        // value is passed through to the repository.
        val hasMultipleVoicemails = voicemailDropViewState.voicemails.size > 1
        viewModelScope.launch {
            if (voicemailDropViewState.shouldAskConfirmation) {
                // Every modal callback hides the modal first. The first action drops the voicemail
                // with neverAskAgain false, the second with true, and dismiss only hides it.
                val modalViewState = VoicemailModalViewState(
                    isVisible = true,
                    onDismiss = {
                        mutableModalState.update { it?.copy(isVisible = false) }
                    },
                    onFirstAction = {
                        mutableModalState.update { it?.copy(isVisible = false) }
                        confirmVoicemailDrop(voicemail, hasMultipleVoicemails, false)
                    },
                    onSecondAction = {
                        mutableModalState.update { it?.copy(isVisible = false) }
                        confirmVoicemailDrop(voicemail, hasMultipleVoicemails, true)
                    },
                )
                mutableModalState.emit(modalViewState)
            } else {
                // Drop without confirmation if it's not required
                confirmVoicemailDrop(voicemail, hasMultipleVoicemails, true)
            }
        }
    }

    private fun confirmVoicemailDrop(
        voicemail: VoicemailOption,
        hasMultipleVoicemails: Boolean,
        neverAskAgain: Boolean
    ) {
        // The repository's boolean becomes a success or error effect. Because actions has no
        // replay, the result is only seen if the screen is collecting at that moment.
        viewModelScope.launch {
            val success = voicemailDropsUseCase.updateVoicemail(
                voicemail.id, voicemail.label, voicemail.isDefault, hasMultipleVoicemails, neverAskAgain
            )
            if (success) {
                mutableActions.emit(InCallEffect.VoicemailDropSuccess)
            } else {
                mutableActions.emit(InCallEffect.VoicemailDropError)
            }
        }
    }
}
