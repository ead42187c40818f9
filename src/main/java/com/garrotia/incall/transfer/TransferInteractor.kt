/*
 * Transfers the current call to a team, a teammate, an external phone number or the user's
 * carrier-network number, either cold or warm (warm starts a concurrent call). Each path first
 * asks InCallDataSource to act on the server side. Only on ApiSuccess does it update callGateway's
 * call with the TransferType, record analytics and refresh the presenter's contacts; on ApiError
 * it sends the presenter back. Phone-number paths go through the private transferCall, which
 * converts the number to E.164 and needs the current call's userLegId before it runs a passed-in
 * transfer lambda. Team and teammate paths use the call's communicationId instead and return
 * nothing.
 */
package com.garrotia.incall.transfer

import com.garrotia.entity.TransferType
import com.garrotia.entity.analytics.TransfereeType
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.incall.incallpeople.InCallPeopleInteractor
import unnamed.AnalyticsCallGateway2
import unnamed.ApiResult
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AppSettings
import unnamed.Call2
import unnamed.CallRepository3
import unnamed.CarrierNetworkTransferEvent
import unnamed.CarrierNetworkTransferUseCase
import unnamed.ContactSelectionActions
import unnamed.InCallDataSource
import unnamed.Logger2
import unnamed.PhoneNumberTransferActions
import unnamed.PhoneNumberUtils
import unnamed.PhoneTransferActions
import unnamed.Teammate
import unnamed.TeammateEventHandler
import unnamed.TeammateInviter
import unnamed.TeammateTransferActions
import unnamed.TeamOfTeammates
import unnamed.TeamUpdater
import unnamed.UserRepository
import unnamed.failure

/**
 * The constructor passes phoneNumberGateway, presenter, userDataSource and sessionRepository on to
 * InCallPeopleInteractor, so the base class and the transfer code drive the same presenter
 * reference.
 */
class TransferInteractor(
    userDataSource: UserRepository,
    private val sessionRepository: AppSettings,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val presenter: ContactSelectionActions,
    private val inCallDataSource: InCallDataSource,
    private val callGateway: CallRepository3,
    private val analyticsGateway: AnalyticsCallGateway2,
    private val logger: Logger2
) : InCallPeopleInteractor(phoneNumberGateway, presenter, userDataSource, sessionRepository),
    TeammateInviter,
    TeammateTransferActions,
    TeamUpdater,
    TeammateEventHandler,
    PhoneTransferActions,
    PhoneNumberTransferActions,
    CarrierNetworkTransferUseCase {

    /**
     * Cold-transfers to a number that has already been checked. isToCarrierNetwork picks the
     * follow-up: the carrier path dismisses the presenter and tracks a
     * CarrierNetworkTransferEvent, while the other path tracks an EXTERNAL cold transfer. The
     * data-source result is returned unchanged, so callers such as transfer() can report it.
     */
    private suspend fun transferExternalNumber(
        phoneNumberToAdd: String,
        callId: String,
        currentCall: Call2,
        isToCarrierNetwork: Boolean,
    ): ApiResult<Unit> {
        val phoneNumber = phoneNumberGateway.formatInternational(phoneNumberToAdd)
        // callId is the userLegId supplied by the private transferCall, not the communicationId
        // that the team and teammate paths use.
        inCallDataSource.transferToPhoneNumber(callId, phoneNumber).let {
            when (it) {
                is ApiSuccess -> {
                    callGateway.transferCall(phoneNumber, TransferType.COLD_TRANSFER)
                    if (isToCarrierNetwork) {
                        presenter.dismiss()
                        // The event carries phoneNumberToAdd as received, not the
                        // formatInternational result.
                        analyticsGateway.track(
                            currentCall,
                            event = (CarrierNetworkTransferEvent(phoneNumberToAdd))
                        )
                    } else {
                        analyticsGateway.trackColdTransfer(currentCall, TransfereeType.EXTERNAL)
                    }
                    presenter.refreshContacts()
                }

                is ApiError -> {
                    // Number paths reload the presenter before going back; the team and teammate
                    // paths only call onBack.
                    presenter.load()
                    presenter.onBack()
                }
            }
            return it
        }
    }

    /**
     * Warm variant of transferExternalNumber. It starts a concurrent call to the number rather
     * than handing the call over, and it has no carrier-network branch.
     */
    private suspend fun warmTransferExternalNumber(
        phoneNumberToAdd: String,
        callId: String,
        currentCall: Call2,
    ): ApiResult<Unit> {
        val phoneNumber = phoneNumberGateway.formatInternational(phoneNumberToAdd)
        inCallDataSource.startConcurrentCallByPhoneNumber(callId, phoneNumber).let {
            when (it) {
                is ApiSuccess -> {
                    callGateway.transferCall(phoneNumber, TransferType.WARM_TRANSFER)
                    analyticsGateway.trackWarmTransfer(
                        currentCall,
                        CallActionType.CONCURRENT_START,
                        TransfereeType.EXTERNAL
                    )
                    presenter.refreshContacts()
                }

                is ApiError -> {
                    presenter.load()
                    presenter.onBack()
                }
            }
            return it
        }
    }

    /**
     * Returns quietly with no presenter callback when there is no current call. The team is
     * addressed through transferToLine with team.id.
     */
    override suspend fun transferCall(team: TeamOfTeammates) {
        val currentCall = callGateway.getCurrentCall() ?: return

        inCallDataSource.transferToLine(currentCall.communicationId, team.id).let {
            when (it) {
                is ApiSuccess -> {
                    callGateway.transferCall(
                        team,
                        TransferType.COLD_TRANSFER
                    )
                    analyticsGateway.trackColdTransfer(currentCall, TransfereeType.TEAM)
                    presenter.refreshContacts()
                }

                is ApiError -> {
                    presenter.onBack()
                }

            }
        }
    }

    /**
     * The function reference works because warmTransferExternalNumber has exactly the (number,
     * callId, call) -> ApiResult<Unit> shape that the private transferCall expects.
     */
    override suspend fun warmTransferCall(phoneNumber: String, countryIsoCode: String) {
        transferCall(phoneNumber, countryIsoCode, ::warmTransferExternalNumber)
    }

    /**
     * Cold transfer to a teammate goes through transferToLeg with teammateId. Like the team path,
     * it does nothing without a current call.
     */
    override suspend fun transferCall(teammate: Teammate) {
        val currentCall = callGateway.getCurrentCall() ?: return

        inCallDataSource.transferToLeg(currentCall.communicationId, teammate.teammateId).let {
            when (it) {
                is ApiSuccess -> {
                    callGateway.transferCall(
                        teammate,
                        TransferType.COLD_TRANSFER
                    )
                    analyticsGateway.trackColdTransfer(currentCall, TransfereeType.TEAMMATE)
                    presenter.refreshContacts()
                }

                is ApiError -> {
                    presenter.onBack()
                }
            }
        }
    }

    /**
     * startConcurrentCall keeps the original call while ringing the teammate. Local state is
     * marked WARM_TRANSFER only after the server accepts.
     */
    override suspend fun warmTransferCall(teammate: Teammate) {
        val currentCall = callGateway.getCurrentCall() ?: return
        inCallDataSource.startConcurrentCall(currentCall.communicationId, teammate.teammateId)
            .let {
                when (it) {
                    is ApiSuccess -> {
                        callGateway.transferCall(
                            teammate,
                            TransferType.WARM_TRANSFER
                        )
                        analyticsGateway.trackWarmTransfer(
                            currentCall,
                            CallActionType.CONCURRENT_START,
                            TransfereeType.TEAMMATE
                        )
                        presenter.refreshContacts()
                    }

                    is ApiError -> {
                        presenter.onBack()
                    }
                }
            }
    }

    override suspend fun transferCall(phoneNumber: String, countryIsoCode: String) {
        // The lambda fixes isToCarrierNetwork to false, so this path tracks an external cold
        // transfer and does not dismiss the presenter.
        transferCall(phoneNumber, countryIsoCode) { number, callId, call ->
            transferExternalNumber(number, callId, call, false)
        }
    }
    /** The in-call low quality banner's transfer: the same transfer to the carrier network number. */
    override suspend fun transfer(): ApiResult<Unit> = transferCarrierNetworkPhoneNumber()

    /**
     * sessionRepository.getUserName() is used as the phone number to transfer to, and no country
     * code is given. If formatToE164 rejects it, this returns the "Invalid phone number" failure.
     */
    override suspend fun transferCarrierNetworkPhoneNumber(): ApiResult<Unit> {
        return transferCall(sessionRepository.getUserName(), null) { number, callId, call ->
            transferExternalNumber(number, callId, call, true)
        }
    }

    // Validates the number, then runs the given transfer with the current call's leg id.
    private suspend fun transferCall(
        phoneNumber: String,
        countryIsoCode: String?,
        transfer: suspend (number: String, callId: String, call: Call2) -> ApiResult<Unit>
    ): ApiResult<Unit> {
        // On ApiSuccess, internationalPhoneNumber.value is the E.164 string handed to the transfer
        // lambda. The lambda formats it again with formatInternational.
        return when (
            val internationalPhoneNumber =
                phoneNumberGateway.formatToE164(phoneNumber, countryIsoCode ?: "")
        ) {
            is ApiSuccess -> {
                val currentCall = callGateway.getCurrentCall()
                // userLegId is nullable even when a call exists, so both the call and its leg id
                // must be present before any transfer request is sent.
                val callId = currentCall?.userLegId
                if (currentCall != null && callId != null) {
                    transfer(internationalPhoneNumber.value, callId, currentCall)
                } else {
                    // No server call is made here. The presenter is reloaded and moved on with
                    // confirmSelection, and the failure carries the message "Missing call ID".
                    logger.error("Impossible to transfer number to someone without the call id")
                    presenter.load()
                    presenter.confirmSelection()
                    return failure(
                        Exception("Missing call ID"),
                        "Missing call ID"
                    )
                }
            }

            is ApiError -> {
                // An unparseable number reloads the presenter and calls submit. The formatter's
                // own error is wrapped in a failure with the message "Invalid phone number".
                presenter.load()
                presenter.submit()
                return failure(
                    internationalPhoneNumber.error,
                    "Invalid phone number"
                )
            }
        }
    }
}
