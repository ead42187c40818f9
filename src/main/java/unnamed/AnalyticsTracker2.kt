/*
 * Turns people-section contact actions into analytics events. trackContactCreated sends one
 * single-object contact CRUD event through the people gateway. sync sends an outbound call-start
 * event through the call gateway, using getPeopleId for the dialed number and getPeopleSource for
 * the contact category. No state is kept between calls.
 */
package unnamed

import com.garrotia.entity.analytics.CallEventKey.CallCategory
import com.garrotia.entity.analytics.CallEventKey.CallLocation
import com.garrotia.entity.analytics.CallEventKey.DialingMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudActionMode
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudLocation
import com.garrotia.entity.analytics.ObjectCrudEventKey.CrudObjectType

class AnalyticsTracker2(
    private val analyticsPeopleGateway: EventTracker2,
    private val analyticsCallGateway: AnalyticsCallGateway2
) : ContactCrudTracker, ContactsSyncer {
    override fun trackContactCreated() {
        analyticsPeopleGateway.trackObjectCrud(
            CrudObjectType.CONTACT,
            CrudLocation.PEOPLE_SECTION,
            CrudActionMode.SINGLE
        )
    }

    /**
     * LocalContact is tested first, so a value that is both a LocalContact and a Contact is
     * reported as "local". Any other ContactInfo gives null, which sync passes on as a null
     * contactCategory.
     */
    fun getPeopleSource(people: ContactInfo) =
        when {
            people is LocalContact -> "local"
            people is Contact -> "recent"
            else -> null
        }

    fun getPeopleId(people: ContactInfo) =
        when {
            people is Contact -> people.phoneNumber
            // Only a local contact with exactly one number yields that number; with two numbers,
            // or none, the result is an empty string.
            people is LocalContact -> if (people.phoneNumbers.size == 1) people.phoneNumbers[0] else ""
            else -> ""
        }

    /**
     * Reports an outbound call-start event with fixed direction, type, contact link, category
     * and location. Only the phone number and source depend on people.
     */
    override suspend fun sync(people: ContactInfo) {
        analyticsCallGateway.trackCallInitialized(
            fromSearch = false,
            call = TrackedCall(
                null,
                direction = "OUTBOUND",
                type = "EXTERNAL",
                isLinkedToAContactOrTeammate = true,
                toNumber = getPeopleId(people),
                callCategory = CallCategory.REGULAR,
                callLocation = CallLocation.PEOPLE_TAB,
                null
            ),
            dialingMode = DialingMode.CONTACT,
            contactCategory = getPeopleSource(people)
        )
    }
}
