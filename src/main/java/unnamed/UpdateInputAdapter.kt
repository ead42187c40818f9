package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

/**
 * This adapter only serializes the filters to JSON and cannot parse them.
 */
object UpdateInputAdapter : Adapter<ConversationsFilters> {
	/**
	 * Always throws, because this input type is only ever written.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: ScalarAdapters): ConversationsFilters =
		error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customScalarAdapters: ScalarAdapters, value: ConversationsFilters) {
		// Only Present fields are written; absent ones are left out of the JSON entirely, while a
		// Present null is still written as null.
		if (value.assignedStatus !is OptionalInput.Present) {
		} else {
			// Each name must be written right before its value, or the JSON object breaks.
			writer.name("assignedStatus")
			AssignedStatusAdapter.nullable().present().toJson(writer, customScalarAdapters, value.assignedStatus)
		}
		if (value.externalNumberOrContactTerm !is OptionalInput.Present) {
		} else {
			writer.name("externalNumberOrContactTerm")
			NullableStringAdapter.present().toJson(
				writer,
				customScalarAdapters,
				value.externalNumberOrContactTerm
			)
		}
		if (value.labels !is OptionalInput.Present) {
		} else {
			writer.name("labels")
			LabelsFilterAdapter.obj().nullable().present().toJson(
				writer,
				customScalarAdapters,
				value.labels
			)
		}
		if (value.lastEngagementAt !is OptionalInput.Present) {
		} else {
			writer.name("lastEngagementAt")
			LastEngagementAtFilterAdapter.obj().nullable().present().toJson(
				writer,
				customScalarAdapters,
				value.lastEngagementAt
			)
		}
		if (value.lineIds !is OptionalInput.Present) {
		} else {
			writer.name("lineIds")
			LineIdsFilterAdapter.obj().nullable().present().toJson(
				writer,
				customScalarAdapters,
				value.lineIds
			)
		}
		if (value.status !is OptionalInput.Present) {
		} else {
			writer.name("status")
			StatusFilterAdapter.obj().nullable().present().toJson(
				writer,
				customScalarAdapters,
				value.status
			)
		}
		if (value.unread !is OptionalInput.Present) {
		} else {
			writer.name("unread")
			NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.unread)
		}
	}
}
