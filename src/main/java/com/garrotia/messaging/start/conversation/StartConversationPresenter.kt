/*
 * Sends country-flag state and phone numbers to an attached view and routes the user to the next
 * screen. The view is a nullable property set from outside, and every view update is silently
 * dropped while it is null. Both navigation methods pop the current screen before navigating, so
 * the start-conversation screen is replaced rather than left underneath.
 */
package com.garrotia.messaging.start.conversation

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.CountryFlagResourceMapper
import unnamed.CountryFlagState
import unnamed.Drawables
import unnamed.IStartConversationView
import unnamed.LineId

class StartConversationPresenter(
    private val countryFlagResourceMapper: CountryFlagResourceMapper,
    private val router: IRouter,
    private val dispatchers: CoroutineDispatchers,
) : IStartConversationPresenter {

    override var view: IStartConversationView? = null

    /**
     * Only a null from the mapper triggers the fallback, because also returns its non-null
     * receiver. For example, an unmapped code "xx" results in ic_flag_us with the code "us".
     */
    override suspend fun updateCountryFlag(countryIsoCode: String) {
        countryFlagResourceMapper.getFlagResourceId(countryIsoCode)?.also {
            view?.onStateUpdated(CountryFlagState(countryFlag = it, countryIsoCode = countryIsoCode))

            // if isoCode is wrong we will use a US flag by default
        } ?: view?.onStateUpdated(CountryFlagState(countryFlag = Drawables.ic_flag_us, countryIsoCode = "us"))
    }

    override fun navigateToLineSelection(
        phoneNumber: String,
        funnelId: String,
        keypadUsed: Boolean,
    ) {
        // Going back first removes this screen, so the back action from line selection skips the
        // start-conversation flow.
        router.goBack()
        router.navigate(
            route = "/line-selection",
            bundle =
                mapOf(
                    "EXTRA_PHONE_NUMBER" to phoneNumber,
                    "EXTRA_LINE_SELECTION_MODE" to "START_CONVERSATION",
                    "EXTRA_FUNNEL_ID" to funnelId,
                    "EXTRA_KEYPAD_USED" to keypadUsed,
                ),
        )
    }

    override fun navigateToConversation(
        lineId: Int,
        destinationPhoneNumber: String,
        funnelId: String,
        keypadUsed: Boolean,
    ) {
        router.goBack()
        router.navigate(
            route = "/conversation",
            bundle =
                mapOf(
                    "EXTRA_PHONE_NUMBER" to destinationPhoneNumber,
                    "EXTRA_LINE_ID" to LineId.from(lineId),
                    "EXTRA_FUNNEL_ID" to funnelId,
                    "EXTRA_KEYPAD_USED" to keypadUsed,
                ),
        )
    }

    /**
     * Switches to the main dispatcher before touching the view, so callers may run on any
     * dispatcher; it suspends until the update is done.
     */
    override suspend fun displayPhoneNumber(phoneNumber: String) =
        withContext(dispatchers.main) {
            view?.onPhoneNumberChanged(phoneNumber)
        }

    companion object
}
