/*
 * Describes one GraphQL query that fetches a single teammate from an IdInput, and holds both the
 * request side and the typed response. The query text, the fixed id string and the name fill the
 * operation contract. adapter() and serializeVariables() hand response reading and variable
 * writing to adapters defined elsewhere. The response forms a tree: Data2 holds the one
 * teammateById object, and its PhoneTeammate fields sit in OnPhoneTeammate. Every class here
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
import unnamed.GetTeammateByIdDataAdapter
import unnamed.IdInput
import unnamed.InputObjectAdapter

class GetTeammateByIdQuery(
  val input: IdInput,
) : Query<GetTeammateByIdQuery.Data2> {
  companion object Document {
    /**
     * The ${'$'} template emits a literal dollar sign, so the text carries $input as a GraphQL
     * variable. The field names selected under PhoneTeammate must line up with the properties of
     * OnPhoneTeammate.
     */
    fun getDocument(): String = "query GetTeammateById(${'$'}input: TeammateByIdInput!) { teammateById(input: ${'$'}input) { __typename ... on PhoneTeammate { ID availabilityStatus avatarUrl email extension fullName } } }"
  }

  override fun adapter(): Adapter<Data2> = Adapters.obj(GetTeammateByIdDataAdapter)

  override fun id(): String = "b9a23e81c1800f9b717f19efe7eaaef916eb0366978359a13a42fc2c10ed6449"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = GetTeammateByIdQuery.getDocument()

  /**
   * Writes the variables by passing this whole query, not just input, to InputObjectAdapter, along
   * with the customScalarAdapters and the unchanged withDefaultValues flag.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = InputObjectAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * Equality rests on input alone, so two queries built from equal IdInput values compare equal,
   * and hashCode below hashes the same single field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetTeammateByIdQuery) {
      return false
    }
    val that = other
    if (this.input != that.input) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun name(): String = "GetTeammateById"

  override fun toString(): String = "GetTeammateByIdQuery(input=${this.input})"

  /**
   * onPhoneTeammate is nullable because its fields are selected only through an inline fragment on
   * PhoneTeammate. __typename is always present and names the concrete type that came back.
   */
  class TeammateById(
    val __typename: String,
    val onPhoneTeammate: OnPhoneTeammate?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TeammateById) {
        return false
      }
      val that = other
      if (this.__typename != that.__typename) {
        return false
      }
      if (this.onPhoneTeammate != that.onPhoneTeammate) {
        return false
      }
      return true
    }

    /**
     * Folds the fields together with the factor 31, and a null fragment adds 0. With a __typename
     * hash of 5 and no fragment, the result is 5*31+0 = 155.
     */
    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = result * 31 + (this.onPhoneTeammate?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "TeammateById(__typename=${this.__typename}, onPhoneTeammate=${this.onPhoneTeammate})"
  }

  /**
   * avatarUrl and extension may be null. The other four fields are non-null, and all six take part
   * in equals and hashCode.
   */
  class OnPhoneTeammate(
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
      if (other !is OnPhoneTeammate) {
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

    override fun hashCode(): Int {
      var result = this.ID.hashCode()
      result = result * 31 + this.availabilityStatus.hashCode()
      result = result * 31 + (this.avatarUrl?.hashCode() ?: 0)
      result = result * 31 + this.email.hashCode()
      result = result * 31 + (this.extension?.hashCode() ?: 0)
      result = result * 31 + this.fullName.hashCode()
      return result
    }

    override fun toString(): String = "OnPhoneTeammate(ID=${this.ID}, availabilityStatus=${this.availabilityStatus}, avatarUrl=${this.avatarUrl}, email=${this.email}, extension=${this.extension}, fullName=${this.fullName})"
  }

  /**
   * Root of the response, holding the non-null teammateById field. Its toString prints the label
   * Data rather than Data2.
   */
  class Data2(
    val teammateById: TeammateById,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data2) {
        return false
      }
      val that = other
      if (this.teammateById != that.teammateById) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = this.teammateById.hashCode()

    override fun toString(): String = "Data(teammateById=${this.teammateById})"
  }
}
