/*
 * Serializes a ConversationsFilters input to JSON. It writes only the fields that are
 * Optional.Present, each under its own name, in a fixed order. Reading is not supported, so
 * fromJson always throws.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object UpdateInputAdapter : Adapter<ConversationsFilters> {
	override fun fromJson(reader: JsonReader, customCustomScalarAdapters: CustomScalarAdapters): ConversationsFilters =
		error("Input type used in output position")

	override fun toJson(writer: JsonWriter, customCustomScalarAdapters: CustomScalarAdapters, value: ConversationsFilters) {
		// An absent field writes nothing, not even its name. A Present holding null still writes
		// the name followed by a JSON null through the nullable adapter.
		if (value.assignedStatus !is Optional.Present) {
		} else {
			// The name has to be written before its value so the writer pairs them inside the
			// current object.
			writer.name("assignedStatus")
			Adapters.present(Adapters.nullable(AssignedStatusAdapter)).toJson(writer, customCustomScalarAdapters, value.assignedStatus)
		}
		if (value.externalNumberOrContactTerm !is Optional.Present) {
		} else {
			writer.name("externalNumberOrContactTerm")
			Adapters.present(Adapters.NullableStringAdapter).toJson(
				writer,
				customCustomScalarAdapters,
				value.externalNumberOrContactTerm
			)
		}
		if (value.labels !is Optional.Present) {
		} else {
			writer.name("labels")
			// Object-typed filters such as labels are written through their own adapters wrapped
			// by obj.
			Adapters.present(Adapters.nullable(Adapters.obj(LabelAdapter))).toJson(
				writer,
				customCustomScalarAdapters,
				value.labels
			)
		}
		if (value.lastEngagementAt !is Optional.Present) {
		} else {
			writer.name("lastEngagementAt")
			Adapters.present(Adapters.nullable(Adapters.obj(ComparisonFilterAdapter))).toJson(
				writer,
				customCustomScalarAdapters,
				value.lastEngagementAt
			)
		}
		if (value.lineIds !is Optional.Present) {
		} else {
			writer.name("lineIds")
			Adapters.present(Adapters.nullable(Adapters.obj(LineIdAdapter))).toJson(
				writer,
				customCustomScalarAdapters,
				value.lineIds
			)
		}
		if (value.status !is Optional.Present) {
		} else {
			writer.name("status")
			Adapters.present(Adapters.nullable(Adapters.obj(StatusAdapter))).toJson(
				writer,
				customCustomScalarAdapters,
				value.status
			)
		}
		if (value.unread !is Optional.Present) {
		} else {
			writer.name("unread")
			// Scalar filters such as unread use the built-in nullable adapters directly, without
			// obj.
			Adapters.present(Adapters.NullableBooleanAdapter).toJson(writer, customCustomScalarAdapters, value.unread)
		}
	}
}
