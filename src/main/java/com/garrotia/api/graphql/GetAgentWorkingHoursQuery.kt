/*
 * Holds the query that fetches an agent's business hours by ID and the classes its JSON reply maps
 * onto. GetAgentWorkingHoursVariablesAdapter writes the ID variable. adapter() turns the reply
 * into Data, which runs from getAgent down to a list of slots and a timezone string. No property
 * in this selection is declared nullable.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter

import com.garrotia.api.graphql.type.DayOfWeek
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetAgentWorkingHoursAdapter
import unnamed.GetAgentWorkingHoursVariablesAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/** Query to get the working hours of the agent */
data class GetAgentWorkingHoursQuery(val ID: String) :
    Query<GetAgentWorkingHoursQuery.Data> {
  override fun adapter(): Adapter<Data> = GetAgentWorkingHoursAdapter.obj()

  override fun id(): String =
      "97fe6a91f7daaf4132a57010b4ad4a695c9a759f4c6c4ccf20141fd1668e977e"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = Companion.document()

  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    GetAgentWorkingHoursVariablesAdapter.serializeVariables(
        writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "GetAgentWorkingHours"

  data class Data(val getAgent: GetAgent) : Query.Data

  data class GetAgent(val businessHours: BusinessHours)

  data class BusinessHours(val slots: List<Slot>, val timezone: String)

  /**
   * Each slot applies its from and to values to every day listed in days; their units are not
   * defined here, and timezone on BusinessHours is the only zone information in the reply.
   */
  data class Slot(val days: List<DayOfWeek>, val from: Int, val to: Int)

  companion object {
    fun document(): String =
        "query GetAgentWorkingHours(\$ID: ID!) { getAgent(ID: \$ID) { businessHours { slots { days from to } timezone } } }"
  }
}
