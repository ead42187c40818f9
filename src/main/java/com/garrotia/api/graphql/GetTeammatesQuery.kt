/*
 * Describes a GraphQL query that looks up a page of teammates from a LookupTeammatesInput, and
 * models the typed answer. The result field can come back as one of three types. LookupTeammates
 * therefore keeps __typename plus one nullable holder per inline fragment: a successful result
 * with items and page tokens, or one of two error shapes that carry code and message. The query
 * text, id and name fill the operation contract. Response parsing is delegated to
 * GetTeammatesDataAdapter and variable writing to GetTeammatesVariablesAdapter. Every class
 * compares and hashes by all of its fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import com.garrotia.api.graphql.type.AvailabilityStatus
import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetTeammatesDataAdapter
import unnamed.GetTeammatesVariablesAdapter
import unnamed.LookupTeammatesInput

class GetTeammatesQuery(
  val input: LookupTeammatesInput,
) : Query<GetTeammatesQuery.Data2> {
  companion object Document {
    /**
     * Asks for __typename and three inline fragments, and each fragment's field list must match
     * its On... class below. The ${'$'} template yields a literal dollar sign, so the variable
     * reads as $input.
     */
    fun getDocument(): String = "query GetTeammates(${'$'}input: LookupTeammatesInput!) { lookupTeammates(input: ${'$'}input) { __typename ... on LookupTeammatesResult { items { ID availabilityStatus avatarUrl email extension fullName } pageInfo { currentToken nextToken } } ... on GenericException { code message } ... on UserInputException { code message } } }"
  }

  override fun adapter(): Adapter<Data2> = Adapters.obj(GetTeammatesDataAdapter)

  override fun id(): String = "cd4f22c254f2f2fbf391840a25467a308916f5599a21392feabc99dfd2e77fe0"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = GetTeammatesQuery.getDocument()

  /**
   * Passes the whole query, the customScalarAdapters and the withDefaultValues flag to
   * GetTeammatesVariablesAdapter, which writes the variables into the JSON writer.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = GetTeammatesVariablesAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * Two queries are equal exactly when their inputs are equal, so equality depends on
   * LookupTeammatesInput's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetTeammatesQuery) {
      return false
    }
    val that = other
    if (this.input != that.input) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun name(): String = "GetTeammates"

  override fun toString(): String = "GetTeammatesQuery(input=${this.input})"

  /**
   * The three fragment slots are nullable because each inline fragment applies only when the
   * returned type matches it. __typename is always present and tells which type came back.
   */
  class LookupTeammates(
    val __typename: String,
    val onLookupTeammatesResult: OnLookupTeammatesResult?,
    val onGenericException: OnGenericException?,
    val onUserInputException: OnUserInputException?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is LookupTeammates) {
        return false
      }
      val that = other
      if (this.__typename != that.__typename) {
        return false
      }
      if (this.onLookupTeammatesResult != that.onLookupTeammatesResult) {
        return false
      }
      if (this.onGenericException != that.onGenericException) {
        return false
      }
      if (this.onUserInputException != that.onUserInputException) {
        return false
      }
      return true
    }

    /**
     * Starts from the __typename hash and folds in each slot with the factor 31, counting an
     * absent fragment as 0. With a typename hash of 2 and only the result slot set, with hash 7,
     * the steps give 2*31+7 = 69, then 69*31 = 2139, then 2139*31 = 66309.
     */
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = result * 31 + (this.onLookupTeammatesResult?.hashCode() ?: 0)
      result = result * 31 + (this.onGenericException?.hashCode() ?: 0)
      result = result * 31 + (this.onUserInputException?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "LookupTeammates(__typename=${this.__typename}, onLookupTeammatesResult=${this.onLookupTeammatesResult}, onGenericException=${this.onGenericException}, onUserInputException=${this.onUserInputException})"
  }

  /**
   * One teammate row in the result list. It carries the six fields the document selects under
   * items, and avatarUrl and extension may be null.
   */
  class Item(
    val ID: String,
    val availabilityStatus: AvailabilityStatus,
    val avatarUrl: String?,
    val email: String,
    val extension: String?,
    val fullName: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Item) {
        return false
      }
      val that = other
      if (this.ID != that.ID) {
        return false
      }
      if (this.availabilityStatus != that.availabilityStatus) {
        return false
      }
      if (this.avatarUrl != that.avatarUrl) {
        return false
      }
      if (this.email != that.email) {
        return false
      }
      if (this.extension != that.extension) {
        return false
      }
      if (this.fullName != that.fullName) {
        return false
      }
      return true
    }

    /**
     * Uses the same 31-based fold as the other classes, and a null avatarUrl or extension
     * contributes 0 at its step.
     */
    override fun hashCode(): Int {
      var result = this.ID.hashCode()
      result = result * 31 + this.availabilityStatus.hashCode()
      result = result * 31 + (this.avatarUrl?.hashCode() ?: 0)
      result = result * 31 + this.email.hashCode()
      result = result * 31 + (this.extension?.hashCode() ?: 0)
      result = result * 31 + this.fullName.hashCode()
      return result
    }

    override fun toString(): String = "Item(ID=${this.ID}, availabilityStatus=${this.availabilityStatus}, avatarUrl=${this.avatarUrl}, email=${this.email}, extension=${this.extension}, fullName=${this.fullName})"
  }

  /**
   * items is a non-null list of non-null Item values, so an empty page is an empty list. Equality
   * compares the two lists element by element, in order.
   */
  class OnLookupTeammatesResult(
    val items: List<Item>,
    val pageInfo: PageInfo,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnLookupTeammatesResult) {
        return false
      }
      val that = other
      if (this.items != that.items) {
        return false
      }
      if (this.pageInfo != that.pageInfo) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.items.hashCode()
      result = result * 31 + this.pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "OnLookupTeammatesResult(items=${this.items}, pageInfo=${this.pageInfo})"
  }

  /**
   * The two exception classes have the same shape but are distinct types. Because equals checks
   * the type first, an OnGenericException never equals an OnUserInputException, even with the same
   * code and message.
   */
  class OnGenericException(
    val code: String,
    val message: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnGenericException) {
        return false
      }
      val that = other
      if (this.code != that.code) {
        return false
      }
      if (this.message != that.message) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.code.hashCode()
      result = result * 31 + this.message.hashCode()
      return result
    }

    override fun toString(): String = "OnGenericException(code=${this.code}, message=${this.message})"
  }

  class OnUserInputException(
    val code: String,
    val message: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnUserInputException) {
        return false
      }
      val that = other
      if (this.code != that.code) {
        return false
      }
      if (this.message != that.message) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.code.hashCode()
      result = result * 31 + this.message.hashCode()
      return result
    }

    override fun toString(): String = "OnUserInputException(code=${this.code}, message=${this.message})"
  }

  /**
   * Both tokens may be null. The hash starts from 0 when currentToken is null, so a PageInfo with
   * both tokens null hashes to 0*31+0 = 0.
   */
  class PageInfo(
    val currentToken: String?,
    val nextToken: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PageInfo) {
        return false
      }
      val that = other
      if (this.currentToken != that.currentToken) {
        return false
      }
      if (this.nextToken != that.nextToken) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.currentToken?.hashCode() ?: 0
      result = result * 31 + (this.nextToken?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PageInfo(currentToken=${this.currentToken}, nextToken=${this.nextToken})"
  }

  /**
   * Root of the response, holding the non-null lookupTeammates field. Its toString prints the
   * label Data.
   */
  class Data2(
    val lookupTeammates: LookupTeammates,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data2) {
        return false
      }
      val that = other
      if (this.lookupTeammates != that.lookupTeammates) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = this.lookupTeammates.hashCode()

    override fun toString(): String = "Data(lookupTeammates=${this.lookupTeammates})"
  }
}
