/*
 * Turns call-detail actions into router navigation, sending analytics before leaving the screen.
 * Internal screens are opened with navigateTo, using a route string and a map of extras; external
 * URLs and local contacts go through openExternalApp with an error callback. In each method that
 * tracks, the tracking call runs first, so the event is recorded even when opening then fails. The
 * class keeps no state of its own beyond its injected router and use cases.
 */
package com.garrotia.calldetail.delegate

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import unnamed.CallActions
import unnamed.ContactEditionPayload
import unnamed.ContactInfo
import unnamed.ExternalLinkRoute
import unnamed.FromScreenListener
import unnamed.LocalContact
import unnamed.LocalContactRoute
import unnamed.ContactOpenFailureListener as OpenContactFailedDelegate
import unnamed.PhoneNumberPayload
import unnamed.Teammate
import unnamed.Refreshable5 as TrackContactReadUseCase
import unnamed.TrackExternalLinkOpenedUseCase2 as TrackExternalLinkOpenedUseCase
import unnamed.Contact

internal class NavigationDelegateImpl(
    private val router: IRouter,
    private val trackContactReadUseCase: TrackContactReadUseCase,
    private val trackContactDetailsOpenedUseCase: FromScreenListener,
    private val trackExternalLinkOpenedUseCase: TrackExternalLinkOpenedUseCase,
) : CallActions {

    override suspend fun onSourceClicked(
        callId: Long,
        url: String,
        integrationName: String,
        onError: () -> Unit
    ) {
        // The source link is always tracked as a remote CRM integration at the call-detail
        // location, before the open is attempted.
        trackExternalLinkOpenedUseCase.trackExternalLinkOpenedWithCallId(
            callId = callId,
            integrationType = IntegrationType.REMOTE_CRM,
            integrationName = integrationName,
            location = CallEventKey.CallLocation.CALL_DETAIL.toString(),
        )
        // onError is handed straight to the router; this method does not report failure itself.
        router.openExternalApp(
            route = ExternalLinkRoute(url = url),
            onError = onError
        )
    }

    override fun addNote(callId: Long) {
        // Uses the same route as updateNote but with only the call id, so the editor gets no
        // existing note id or content.
        router.navigateTo("/edit-note", mapOf("EXTRA_CALL_ID" to callId))
    }

    override suspend fun onPeopleClicked(callId: Long, participant: ContactInfo) {
        // Runs for every participant, including types that match no branch below and then do
        // nothing else.
        trackContactReadUseCase.refresh()
        when (participant) {
            is Teammate -> {
                router.navigateTo(
                    "/teammate-details",
                    mapOf("EXTRA_TEAMMATE_ID" to participant.teammateId)
                )
            }

            is Contact -> {
                // This reads router.getDestination(), so it must run before navigateTo changes
                // the destination.
                trackContactDetailsOpenedUseCase.onScreenExited(router.getDestination())
                router.navigateTo(
                    "/contact-details",
                    mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to participant.phoneNumberAsId)
                )
            }

            is LocalContact -> {
                // Local contacts carry no integration name, so an empty string is sent.
                trackExternalLinkOpenedUseCase.trackExternalLinkOpenedWithCallId(
                    callId = callId,
                    integrationType = IntegrationType.LOCAL_CONTACT,
                    integrationName = "",
                    location = CallEventKey.CallLocation.CALL_DETAIL.toString(),
                )
                router.openExternalApp(
                    route = LocalContactRoute(participant.contactUri),
                    onError = {

                        router.withDelegate { openContactFailedDelegate: OpenContactFailedDelegate ->
                            openContactFailedDelegate.onOpenContactFailed()
                        }
                    }
                )

            }

            else -> {}
        }
    }

    override fun clearState() {
        // Clearing here only pops the back stack; there is no local state to reset.
        router.popBackStack()
    }

    override fun updateNote(callId: Long, noteId: String, noteContent: String) {
        router.navigateTo(
            "/edit-note", mapOf(
                "EXTRA_CALL_ID" to callId,
                "EXTRA_NOTE_ID" to noteId,
                "EXTRA_NOTE_CONTENT" to noteContent
            )
        )
    }

    override fun sendPayload(payload: ContactEditionPayload) {
        // Any other payload type is ignored, with no navigation.
        if (payload is PhoneNumberPayload) {
            router.navigateTo(
                "/contact-edition",
                mapOf("EXTRA_PHONENUMBER_PRE_FILLED_EDIT_MODAL" to payload.phoneNumber)
            )
        }
    }

    override fun editTags(callId: Long) {
        // Tagging from call detail is always opened as optional, never as mandatory.
        router.navigateTo(
            "/edit-tag", mapOf(
                "EXTRA_CALL_ID" to callId,
                "EXTRA_IS_MANDATORY_TAGGING" to false
            )
        )
    }
}
