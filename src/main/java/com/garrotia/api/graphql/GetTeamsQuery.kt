/*
 * Describes a paged GraphQL query for teams, which takes an optional continuation token list and
 * an optional limit, and models the typed response. Both variables use Apollo's Optional and
 * default to Absent. serializeVariables hands the whole query to PaginationVariablesSerializer to
 * write them. The response nests Data2, then GetTeams, which holds a nullable list of nullable
 * Item rows and a nextToken string. Every class compares and hashes by all of its fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetTeamsDataAdapter
import com.apollographql.apollo.api.Optional
import unnamed.PaginationVariablesSerializer

/**
 * With both defaults Absent, GetTeamsQuery() carries no variable values. Optional lets a caller
 * tell an omitted variable apart from one explicitly set to null.
 */
class GetTeamsQuery(
  nextToken: Optional<List<String?>?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetTeamsQuery.Data2> {
  /**
   * Stored from the plain constructor parameter, so it reads like a val parameter. This variable
   * is a list of strings, while the response's nextToken is a single String?.
   */
  val nextToken: Optional<List<String?>?> = nextToken

  companion object Document {
    /**
     * Declares nextToken as [String] and limit as Int, both nullable in GraphQL, which matches the
     * Optional-wrapped properties above.
     */
    fun getDocument(): String = "query GetTeams(${'$'}nextToken: [String], ${'$'}limit: Int) { getTeams(nextToken: ${'$'}nextToken, limit: ${'$'}limit) { items { ID name agentsIds agentsCounter } nextToken } }"
  }

  override fun adapter(): Adapter<Data2> = Adapters.obj(GetTeamsDataAdapter)

  override fun id(): String = "0725fcad75267a26747980581e395d0b7bd7fa64902d54fd09289b8dfe6d10f1"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = GetTeamsQuery.getDocument()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = PaginationVariablesSerializer.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetTeamsQuery) {
      return false
    }
    val that = other
    if (this.nextToken != that.nextToken) {
      return false
    }
    if (this.limit != that.limit) {
      return false
    }
    return true
  }

  /**
   * Equality and hash cover both Optionals, so two queries with the same token list but a
   * different limit are distinct.
   */
  override fun hashCode(): Int {
    var result = this.nextToken.hashCode()
    result = result * 31 + this.limit.hashCode()
    return result
  }

  override fun name(): String = "GetTeams"

  override fun toString(): String = "GetTeamsQuery(nextToken=${this.nextToken}, limit=${this.limit})"

  /**
   * agentsIds and agentsCounter are nullable in this selection. toString labels the id property as
   * ID, which matches the document's field name.
   */
  class Item(
    val id: String,
    val name: String,
    val agentsIds: List<Int?>?,
    val agentsCounter: Int?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item) {
        return false
      }
      val that = other
      if (this.id != that.id) {
        return false
      }
      if (this.name != that.name) {
        return false
      }
      if (this.agentsIds != that.agentsIds) {
        return false
      }
      if (this.agentsCounter != that.agentsCounter) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.id.hashCode()
      result = result * 31 + this.name.hashCode()
      result = result * 31 + (this.agentsIds?.hashCode() ?: 0)
      result = result * 31 + (this.agentsCounter?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Item(ID=${this.id}, name=${this.name}, agentsIds=${this.agentsIds}, agentsCounter=${this.agentsCounter})"
  }

  /**
   * items may be null as a whole and may also hold null entries. Hashing counts a null list as 0,
   * and a null nextToken likewise adds 0, so GetTeams(null, null) hashes to 0.
   */
  class GetTeams(
    val items: List<Item?>?,
    val nextToken: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is GetTeams) {
        return false
      }
      val that = other
      if (this.items != that.items) {
        return false
      }
      if (this.nextToken != that.nextToken) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.items?.hashCode() ?: 0
      result = result * 31 + (this.nextToken?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "GetTeams(items=${this.items}, nextToken=${this.nextToken})"
  }

  class Data2(
    val getTeams: GetTeams,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data2) {
        return false
      }
      val that = other
      if (this.getTeams != that.getTeams) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = this.getTeams.hashCode()

    override fun toString(): String = "Data(getTeams=${this.getTeams})"
  }
}
