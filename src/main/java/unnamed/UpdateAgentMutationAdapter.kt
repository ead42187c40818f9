/*
 * Reads and writes the response of the agent working-hours update mutation as Apollo JSON, with
 * one nested adapter per level: data, updateAgent, businessHours, then a list of slots with days,
 * from and to. Each fromJson loops on reader.selectName over its level's field names and stores
 * whichever field matches, stopping on any other result. It then builds the object, calling
 * missingField for each required field never seen. Each toJson writes the same names in a fixed
 * order and passes nested values to the child adapter. None of the adapters keeps state between
 * calls.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation

public object UpdateAgentMutationAdapter : Adapter<UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData> {
  /**
   * The position of each name is the index that the when branch below matches on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("updateAgent")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData {
    var _updateAgent: UpdateAgentWorkingHoursMutation.UpdateAgent? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() makes the child adapter read the nested JSON object around its fields; a repeated
        // key overwrites the earlier value.
        0 -> _updateAgent = UpdateAgentAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws when no updateAgent key was read, so the result never carries a null
    // here.
    return UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData(
      updateAgent = _updateAgent ?: missingField(reader, "updateAgent")
    )
  }

  /**
   * No beginObject or endObject is written at this level, whereas each child value is wrapped by
   * obj().
   */
  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData) {
    writer.name("updateAgent")
    UpdateAgentAdapter.obj().toJson(
      writer = writer,
      customScalarAdapters = customScalarAdapters,
      value = value.updateAgent
    )
  }

  /**
   * Reads the updateAgent object, whose one required field is businessHours.
   */
  private object UpdateAgentAdapter : Adapter<UpdateAgentWorkingHoursMutation.UpdateAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("businessHours")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAgentWorkingHoursMutation.UpdateAgent {
      var businessHours: UpdateAgentWorkingHoursMutation.BusinessHours? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> businessHours = BusinessHoursAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateAgentWorkingHoursMutation.UpdateAgent(businessHours = businessHours ?: missingField(reader, "businessHours"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAgentWorkingHoursMutation.UpdateAgent) {
      writer.name("businessHours")
      BusinessHoursAdapter.obj().toJson(writer, customScalarAdapters, value.businessHours)
    }
  }

  /**
   * Reads businessHours, whose required slots field is an array of slot objects.
   */
  private object BusinessHoursAdapter : Adapter<UpdateAgentWorkingHoursMutation.BusinessHours> {
    private val RESPONSE_NAMES: List<String> = listOf("slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAgentWorkingHoursMutation.BusinessHours {
      var slots: List<UpdateAgentWorkingHoursMutation.BusinessHoursSlot>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() applies the object-wrapped SlotAdapter to each array element; an empty array
          // gives an empty list, which passes the missing check.
          0 -> slots = SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateAgentWorkingHoursMutation.BusinessHours(slots = slots ?: missingField(reader, "slots"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAgentWorkingHoursMutation.BusinessHours) {
      writer.name("slots")
      SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.slots)
    }
  }

  /**
   * Reads one slot: a list of DayOfWeek values plus integer from and to bounds.
   */
  private object SlotAdapter : Adapter<UpdateAgentWorkingHoursMutation.BusinessHoursSlot> {
    /**
     * This order fixes the branch indices: days is 0, from is 1, to is 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("days", "from", "to")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAgentWorkingHoursMutation.BusinessHoursSlot {
      var days: List<com.garrotia.api.graphql.type.DayOfWeek>? = null
      var from: Int? = null
      var to: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> days = DayOfWeekAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> from = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> to = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required; e.g. a slot with days and from but no to makes missingField
      // throw for to.
      return UpdateAgentWorkingHoursMutation.BusinessHoursSlot(
        days = days ?: missingField(reader, "days"),
        from = from ?: missingField(reader, "from"),
        to = to ?: missingField(reader, "to"),
      )
    }

    /**
     * Fields are always emitted as days, from, to, whatever order they arrived in when read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAgentWorkingHoursMutation.BusinessHoursSlot) {
      writer.name("days")
      DayOfWeekAdapter.list().toJson(writer, customScalarAdapters, value.days)
      writer.name("from")
      IntAdapter.toJson(writer, customScalarAdapters, value.from)
      writer.name("to")
      IntAdapter.toJson(writer, customScalarAdapters, value.to)
    }
  }
}
