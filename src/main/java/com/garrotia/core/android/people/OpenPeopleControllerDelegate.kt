/*
 * Opens a person's details in a way that depends on which ContactInfo subtype updatePeople
 * receives. Every call first runs onRefresh on the read-tracking dependency. Teammates and
 * contacts navigate in-app to a details route, with their id in the extras map. Local contacts are
 * instead opened in an external app through a LocalContactRoute, after an integration click is
 * tracked.
 */
package com.garrotia.core.android.people

import com.garrotia.entity.IntegrationType
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter

import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContactOpenFailureListener
import unnamed.LocalContact
import unnamed.LocalContactRoute
import unnamed.MapFactory
import unnamed.PeopleUpdater
import unnamed.Teammate
import unnamed.FromScreenListener as TrackContactDetailsOpenedUseCase
import unnamed.CallEndedLifecycle as TrackContactReadUseCase
import unnamed.CallTransferActions as TrackExternalLinkOpenedUseCase

class OpenPeopleControllerDelegate(
    private val router: IRouter,
    private val trackContactReadUseCase: TrackContactReadUseCase,
    private val trackExternalLinkOpenedUseCase: TrackExternalLinkOpenedUseCase,
    private val trackContactDetailsOpenedUseCase: TrackContactDetailsOpenedUseCase,
) : PeopleUpdater {

    override suspend fun updatePeople(people: ContactInfo) {
        trackContactReadUseCase.onRefresh()
        // If people is none of these three types, only the onRefresh call above happens.
        when (people) {
            is Teammate ->
                router.navigateTo(
                    destination = "/teammate-details",
                    extras = MapFactory.mapOf("EXTRA_TEAMMATE_ID" to people.teammateId),
                )
            is Contact -> {
                // getDestination is read before navigateTo, so the tracker receives the screen
                // being left, not "/contact-details".
                trackContactDetailsOpenedUseCase.onScreenExited(router.getDestination())
                router.navigateTo(destination = "/contact-details", extras = MapFactory.mapOf("EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to people.phoneNumberAsId))
            }

            is LocalContact -> {
                trackExternalLinkOpenedUseCase.trackIntegrationClicked(IntegrationType.LOCAL_CONTACT, "", CallEventKey.CallLocation.CALL_DETAIL.toString())
                // The trailing block hands onOpenContactFailed to router.withDelegate;
                // openExternalApp decides when that block runs.
                router.openExternalApp(LocalContactRoute(people.contactUri)) {
                    router.withDelegate(ContactOpenFailureListener::onOpenContactFailed)
                }
            }
        }
    }

}
