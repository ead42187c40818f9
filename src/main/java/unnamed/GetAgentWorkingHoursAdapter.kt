/*
 * Reads and writes the GetAgentWorkingHours query data as a chain of nested objects. Data holds
 * getAgent, which holds businessHours, which holds a slots list and a timezone; each slot holds
 * days, from and to. Each level has its own private adapter, and the level above reaches it
 * through obj(), which opens and closes its braces, with list() for arrays. Every field at every
 * level is required, and toJson writes the same names back in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GetAgentWorkingHoursQuery

/** The data of GetAgentWorkingHours: the agent's business hours (slots and time zone). */
object GetAgentWorkingHoursAdapter : Adapter<GetAgentWorkingHoursQuery.Data> {
    private val RESPONSE_NAMES = listOf("getAgent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAgentWorkingHoursQuery.Data {
        var agent: GetAgentWorkingHoursQuery.GetAgent? = null
        // selectName returns the index of the matched name, and any other result ends the loop.
        // The required field is checked only after the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> agent = GetAgent.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent getAgent makes missingField throw, so callers never receive a Data without an
        // agent.
        return GetAgentWorkingHoursQuery.Data(getAgent = agent ?: missingField(reader, "getAgent"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAgentWorkingHoursQuery.Data) {
        writer.name("getAgent")
        GetAgent.obj().toJson(writer, customScalarAdapters, value.getAgent)
    }

    /**
     * Reads the agent object, where businessHours is the only selected field.
     */
    private object GetAgent : Adapter<GetAgentWorkingHoursQuery.GetAgent> {
        private val RESPONSE_NAMES = listOf("businessHours")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAgentWorkingHoursQuery.GetAgent {
            var hours: GetAgentWorkingHoursQuery.BusinessHours? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> hours = BusinessHours.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetAgentWorkingHoursQuery.GetAgent(businessHours = hours ?: missingField(reader, "businessHours"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAgentWorkingHoursQuery.GetAgent) {
            writer.name("businessHours")
            BusinessHours.obj().toJson(writer, customScalarAdapters, value.businessHours)
        }
    }

    /**
     * Parses business hours. slots and timezone may arrive in either order: a JSON with timezone
     * first matches index 1, then index 0, and fills both.
     */
    private object BusinessHours : Adapter<GetAgentWorkingHoursQuery.BusinessHours> {
        private val RESPONSE_NAMES = listOf("slots", "timezone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAgentWorkingHoursQuery.BusinessHours {
            var slots: List<GetAgentWorkingHoursQuery.Slot>? = null
            var timezone: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and runs Slot through obj() for each element. An
                    // empty array gives an empty list, which passes the missing-field check.
                    0 -> slots = Slot.obj().list().fromJson(reader, customScalarAdapters)
                    1 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A null here means the name never appeared. Either field being absent throws, so no
            // partial BusinessHours is built.
            return GetAgentWorkingHoursQuery.BusinessHours(
                slots = slots ?: missingField(reader, "slots"),
                timezone = timezone ?: missingField(reader, "timezone"),
            )
        }

        /**
         * Writes slots before timezone, whatever order they were read in.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAgentWorkingHoursQuery.BusinessHours) {
            writer.name("slots")
            Slot.obj().list().toJson(writer, customScalarAdapters, value.slots)
            writer.name("timezone")
            StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
        }
    }

    /**
     * Reads one slot: a list of DayOfWeek values and two Ints, from and to, taken as sent.
     */
    private object Slot : Adapter<GetAgentWorkingHoursQuery.Slot> {
        private val RESPONSE_NAMES = listOf("days", "from", "to")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAgentWorkingHoursQuery.Slot {
            var days: List<com.garrotia.api.graphql.type.DayOfWeek>? = null
            var from: Int? = null
            var to: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each day goes through DayOfWeekAdapter. days, from and to are all required
                    // below.
                    0 -> days = DayOfWeekAdapter.list().fromJson(reader, customScalarAdapters)
                    1 -> from = IntAdapter.fromJson(reader, customScalarAdapters)
                    // If a name repeats within a slot, the later value overwrites the earlier one:
                    // from 1 and then from 2 leaves from = 2.
                    2 -> to = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetAgentWorkingHoursQuery.Slot(
                days = days ?: missingField(reader, "days"),
                from = from ?: missingField(reader, "from"),
                to = to ?: missingField(reader, "to"),
            )
        }

        /**
         * Writes the three fields in the order days, from, to; obj() supplies the braces around
         * them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAgentWorkingHoursQuery.Slot) {
            writer.name("days")
            DayOfWeekAdapter.list().toJson(writer, customScalarAdapters, value.days)
            writer.name("from")
            IntAdapter.toJson(writer, customScalarAdapters, value.from)
            writer.name("to")
            IntAdapter.toJson(writer, customScalarAdapters, value.to)
        }
    }
}
