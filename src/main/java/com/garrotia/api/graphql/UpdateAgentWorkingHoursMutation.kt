/*
 * Sends an UpdateAgentInput to updateAgent and reads back the agent's business hours as a list of
 * slots, each with days and a from and to value. serializeVariables hands the input to
 * UpdateAgentWorkingHoursSerializer, and adapter() parses the reply into
 * UpdateAgentWorkingHoursData, then UpdateAgent, BusinessHours and BusinessHoursSlot. Every level
 * is non-null, so a reply missing any of them cannot be represented by these classes. All classes
 * compare by value through their hand-written equals and hashCode.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.garrotia.api.graphql.type.DayOfWeek
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import unnamed.UpdateAgentInput
import unnamed.UpdateAgentMutationAdapter
import unnamed.UpdateAgentWorkingHoursSerializer
import com.apollographql.apollo.api.obj

class UpdateAgentWorkingHoursMutation(
	val input: UpdateAgentInput,
) : Mutation<UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData> {
	override fun adapter(): Adapter<UpdateAgentWorkingHoursData> = UpdateAgentMutationAdapter.obj()

	override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

	override fun document(): String = DOCUMENT.document

	override fun name(): String = "UpdateAgentWorkingHours"

	override fun id(): String = "103f5653fa1bf46c289062fb500c6a957f45c51575a25f01eee2ff4504a8f549"

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
		UpdateAgentWorkingHoursSerializer.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
	}

	companion object DOCUMENT {
		/**
		 * The only variable is $input of type UpdateAgentInput!, so the whole update travels as
		 * one input object; the selection asks only for businessHours.slots with days, from and
		 * to.
		 */
		val document: String
			get() = "mutation UpdateAgentWorkingHours(\$input: UpdateAgentInput!) { updateAgent(input: \$input) { businessHours { slots { days from to } } } }"
	}

	class UpdateAgentWorkingHoursData(
		val updateAgent: UpdateAgent,
	) : Mutation.Data {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is UpdateAgentWorkingHoursData) return false

			if (updateAgent != other.updateAgent) return false

			return true
		}

		override fun hashCode(): Int = updateAgent.hashCode()

		override fun toString(): String = "Data(" + "updateAgent=" + updateAgent + ")"
	}

	class UpdateAgent(
		val businessHours: BusinessHours,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is UpdateAgent) return false

			if (businessHours != other.businessHours) return false

			return true
		}

		override fun hashCode(): Int = businessHours.hashCode()

		override fun toString(): String = "UpdateAgent(" + "businessHours=" + businessHours + ")"
	}

	class BusinessHours(
		val slots: List<BusinessHoursSlot>,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BusinessHours) return false

			// List equality is element-wise and order-sensitive, so the same slots in a different
			// order make two BusinessHours unequal.
			if (slots != other.slots) return false

			return true
		}

		override fun hashCode(): Int = slots.hashCode()

		override fun toString(): String = "BusinessHours(" + "slots=" + slots + ")"
	}

	class BusinessHoursSlot(
		val days: List<DayOfWeek>,
		val from: Int,
		val to: Int,
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BusinessHoursSlot) return false

			if (days != other.days) return false
			if (from != other.from) return false
			if (to != other.to) return false

			return true
		}

		/**
		 * Int.hashCode() is the value itself, so with days hashing to d, from = 9 and to = 17 the
		 * result is 31 * (31 * d + 9) + 17 = 961 * d + 296, wrapping on overflow.
		 */
		override fun hashCode(): Int {
			var result = days.hashCode()
			result = 31 * result + from.hashCode()
			result = 31 * result + to.hashCode()
			return result
		}

		/**
		 * Labelled Slot, after the GraphQL field name, not BusinessHoursSlot.
		 */
		override fun toString(): String = "Slot(" + "days=" + days + ", from=" + from + ", to=" + to + ")"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UpdateAgentWorkingHoursMutation) return false

		if (input != other.input) return false

		return true
	}

	override fun hashCode(): Int = input.hashCode()

	override fun toString(): String = "UpdateAgentWorkingHoursMutation(" + "input=" + input + ")"
}
