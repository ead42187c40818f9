/*
 * Defines the GetWrapUpTime query, which asks getAgentV2 for one agent's wrapUpTime, together with
 * its response model. The userId given to the constructor is written by UserIdVariablesAdapter as
 * $userId, which the document passes on as the agentID argument. GetWrapUpTimeDataAdapter reads
 * the reply into Data2, whose GetAgentV2 holds a nullable Int.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetWrapUpTimeDataAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.UserIdVariablesAdapter
import com.apollographql.apollo.api.obj

/**
 * userId is required and non-null, matching the ID! type of $userId in the document, so this query
 * cannot be sent without it.
 */
class GetWrapUpTimeQuery (
  val userId: String
) : Query<GetWrapUpTimeQuery.Data2> {
  override fun adapter(): Adapter<Data2> {
    return GetWrapUpTimeDataAdapter.obj()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Variable writing is delegated, and the key written has to be userId to match $userId in
    // operationDocument.
    UserIdVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun name(): String = "GetWrapUpTime"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = operationDocument

  override fun id(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is GetWrapUpTimeQuery) return false
    if(userId != other.userId) return false
    return true
  }

  /**
   * Hashes only userId, the sole field equals compares, so equal queries always hash alike.
   */
  override fun hashCode(): Int = userId.hashCode()

  override fun toString(): String {
    var result:String = "GetWrapUpTimeQuery("
    result = result + "userId=" + userId + ")"
    return result
  }

  class Data2(
    val getAgentV2: GetAgentV2
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is Data2) return false
      if(getAgentV2 != other.getAgentV2) return false
      return true
    }

    override fun hashCode(): Int {
      var result:Int = getAgentV2.hashCode()
      return result
    }

    override fun toString(): String {
      var result:String = "Data("
      result = result + "getAgentV2=" + getAgentV2 + ")"
      return result
    }
  }

  /**
   * wrapUpTime is an Int? rather than an Int, so callers have to handle the case where the reply
   * carries no value.
   */
  class GetAgentV2(
    val wrapUpTime: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is GetAgentV2) return false
      if(wrapUpTime != other.wrapUpTime) return false
      return true
    }

    /**
     * A null wrapUpTime hashes as 0, the same as a wrapUpTime of 0. Only equals tells those two
     * apart.
     */
    override fun hashCode(): Int = wrapUpTime?.hashCode() ?: 0

    override fun toString(): String {
      var result:String = "GetAgentV2("
      result = result + "wrapUpTime=" + wrapUpTime + ")"
      return result
    }
  }

  companion object {
    const val OPERATION_ID:String = "d4eeb61c4c9e8916f6b467c0ab940adcfc43ab6a14188491f5f0c7c940294ac1"

    // GraphQL document sent for this operation
    val operationDocument:String
      get() = "query GetWrapUpTime(\$userId: ID!) { getAgentV2(agentID: \$userId) { wrapUpTime } }"
  }
}
