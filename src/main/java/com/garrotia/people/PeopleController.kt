/*
 * Turns user actions on the people screens into tracking calls and router navigation.
 * onPeopleAction branches on the concrete People type. Teammates and phone contacts are tracked,
 * then routed to in-app detail screens with their id in a bundle. External contacts go to
 * router.openExternal. Tab and search events only record tracking.
 */
package com.garrotia.people

import androidx.core.os.bundleOf
import com.garrotia.navigation.IRouter
import com.garrotia.entity.contact.ExternalContact
import unnamed.ExternalContactDestination
import unnamed.OpenContactFailedUseCase
import unnamed.People
import unnamed.PeopleActions
import unnamed.PhoneContact
import unnamed.Teammate
import unnamed.TrackCallInitializedWithPeopleUseCase
import unnamed.TrackContactDetailsOpenedUseCase
import unnamed.TrackPeopleUseCase

class PeopleController(
    private val trackUseCase: TrackPeopleUseCase,
    private val trackCallInitializedWithPeopleUseCase: TrackCallInitializedWithPeopleUseCase,
    private val router: IRouter,
    private val openContactFailedUseCase: OpenContactFailedUseCase,
    private val trackContactDetailsOpenedUseCase: TrackContactDetailsOpenedUseCase
) : PeopleActions {

    /**
     * Any People subtype not matched below falls into the empty else branch, so it is neither
     * tracked nor navigated.
     */
    override suspend fun onPeopleAction(people: People) {
        when (people) {
            is Teammate -> {
                trackUseCase.trackTeammateOpened()

                router.navigate(
                    "/teammate-details",
                    bundleOf(
                        "EXTRA_TEAMMATE_ID" to people.id,
                    ),
                )
            }

            is ExternalContact -> router.openExternal(ExternalContactDestination(people.externalId)) {
                // Runs only if the router invokes the callback given to openExternal; nothing is
                // tracked on this path beforehand.
                openContactFailedUseCase.execute()
            }

            is PhoneContact -> {
                // Phone contacts reuse openContactDetails, so they share its tracking and route.
                openContactDetails(people.phoneNumberAsId)
            }

            else -> {}
        }
    }

    override suspend fun openContactEdition() {
        router.navigate("/contact-edition")
    }

    override suspend fun onSearch(term: String) {
        trackUseCase.trackSearch()
    }

    override suspend fun onCallInitialized(people: People) {
        trackCallInitializedWithPeopleUseCase.execute(people)
    }

    override suspend fun onTabSelected(tabSelected: Int) {
        // Index 0 tracks the teammates tab and 1 the contacts tab; any other index is ignored.
        when (tabSelected) {
            0 -> trackUseCase.trackTeammatesTabSelected()
            1 -> trackUseCase.trackContactsTabSelected()
        }
    }

    suspend fun openContactDetails(phoneNumberAsId: String) {
        trackUseCase.trackContactOpened()
        // currentScreen() is evaluated before router.open, so it gives the screen the details are
        // opened from.
        trackContactDetailsOpenedUseCase.execute(router.currentScreen())

        router.open(
            "/contact-details",
            bundleOf(
                "EXTRA_CONTACT_PHONE_NUMBER_AS_ID" to phoneNumberAsId,
            ),
        )
    }
}
