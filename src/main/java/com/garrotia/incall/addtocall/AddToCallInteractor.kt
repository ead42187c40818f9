/*
 * Adds a participant to the current call, either a teammate by id or a phone number, through the
 * in-call data source, and reports the outcome to the presenter. Both paths read the current call
 * from the call gateway and need its user leg id. Without one, they log an error, reload and
 * confirm the selection. On a successful invite they record an analytics event and refresh
 * contacts; on an API error they reload and go back. The number path first formats the input to
 * E.164 and then to international form; a formatting error reloads and submits instead.
 */
package com.garrotia.incall.addtocall

import com.garrotia.incall.incallpeople.InCallPeopleInteractor
import unnamed.AnalyticsCallGateway2
import unnamed.ApiResult
import unnamed.AppSettings
import unnamed.CallRepository3
import unnamed.ContactSelectionActions
import unnamed.InCallDataSource
import unnamed.Logger2
import unnamed.NumberAdder
import unnamed.PhoneNumberUtils
import unnamed.TeammateAdder
import unnamed.UserRepository

/**
 * Hands the phone gateway and presenter to the InCallPeopleInteractor base while also keeping them
 * for its own calls.
 */
class AddToCallInteractor(
    userRepository: UserRepository,
    sessionRepository: AppSettings,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val presenter: ContactSelectionActions,
    private val inCallDataSource: InCallDataSource,
    private val callGateway: CallRepository3,
    private val analyticsGateway: AnalyticsCallGateway2,
    private val logger: Logger2
) : InCallPeopleInteractor(phoneNumberGateway, presenter, userRepository, sessionRepository), TeammateAdder,
    NumberAdder {
    override suspend fun addTeammateToConference(teammateId: String) {
        val call = callGateway.getCurrentCall()
        val callLegId = call?.userLegId
        // Both values are required: the leg id addresses the invite, and the call object feeds the
        // analytics event.
        if (call == null || callLegId == null) {
            logger.error("Impossible to add someone to a call without the call id")
            presenter.load()
            presenter.confirmSelection()
            return
        }
        when (val result = inCallDataSource.inviteTeammate(callLegId, teammateId)) {
            is ApiResult.ApiSuccess -> {
                // The boolean is true here and false on the number path; the count adds one for
                // the invitee, so a call with 3 participants reports 4.
                analyticsGateway.trackAddParticipantToCall(
                    call,
                    true,
                    numberOfParticipants = call.participants.size + 1
                )
                presenter.refreshContacts()
            }
            is ApiResult.ApiError -> {
                presenter.load()
                presenter.onBack()
            }
        }
    }

    override suspend fun addNumberToConference(phoneNumber: String, countryIsoCode: String?) {
        // A null country code is passed on as an empty string, not as null.
        when (val result = phoneNumberGateway.formatToE164(phoneNumber, countryIsoCode ?: "")) {
            is ApiResult.ApiSuccess -> {
                val phone = result.value
                val call = callGateway.getCurrentCall()
                val callLegId = call?.userLegId
                if (call == null || callLegId == null) {
                    logger.error("Impossible to add someone to a call without the call id")
                    presenter.load()
                    presenter.confirmSelection()
                    return
                }
                // The E.164 result is reformatted to international form, and that string is what
                // gets sent to the data source.
                val internationalNumber: String = phoneNumberGateway.formatInternational(phone)
                when (val apiResult = inCallDataSource.inviteByPhoneNumber(callLegId, internationalNumber)) {
                    is ApiResult.ApiSuccess -> {
                        analyticsGateway.trackAddParticipantToCall(
                            call,
                            false,
                            numberOfParticipants = call.participants.size + 1
                        )
                        presenter.refreshContacts()
                    }
                    is ApiResult.ApiError -> {
                        presenter.load()
                        presenter.onBack()
                    }
                }
            }
            is ApiResult.ApiError -> {
                presenter.load()
                presenter.submit()
            }
        }
    }
}
