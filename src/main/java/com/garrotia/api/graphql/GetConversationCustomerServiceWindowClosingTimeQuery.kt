/*
 * Defines a GraphQL query that looks up a workspace conversation by line ID and phone number and
 * reads the closing time of its customer service window, or one of four error shapes. Callers
 * build an instance with the two variables. The client then reads document(), name() and id(), and
 * writes the variables through serializeVariables(). It decodes the reply through adapter() into
 * Data. The nested classes mirror the selection set, from the root field down through
 * OnGarrotiaWorkspaceConversation, Metadata and Whatsapp to a Date. Every class has value-based
 * equals and hashCode over its properties.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import java.util.Date
import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.OperationSerializer
import unnamed.UnauthorizedExceptionFragment
import unnamed.UnprocessableResourceExceptionFragment
import unnamed.UserInputExceptionFragment
import unnamed.WorkspaceConversationByLineAndPhoneNumberAdapter

class GetConversationCustomerServiceWindowClosingTimeQuery(
  val lineID: String,
  val phoneNumber: String,
) : Query<GetConversationCustomerServiceWindowClosingTimeQuery.Data> {
  /**
   * Describes the response root as a field named data of type Query, with no sub-selections listed
   * at this level.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Returns the companion's getter, so the full query and fragment text is rebuilt on each call.
   */
  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = "GetConversationCustomerServiceWindowClosingTime"

  /**
   * A constant that ignores lineID and phoneNumber, so every instance reports the same id.
   */
  override fun id(): String = "7b3c13df2ac38a53b98d37d6e84aeacc0a5f5c460316a03c5cbf16d0f85b7c8a"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable writing is delegated unchanged, including the withDefaultValues flag. Both
    // variables are declared non-null (ID! and String!) in the document, which matches the
    // non-null String constructor parameters.
    OperationSerializer.serialize(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Decoding of the whole reply into Data is left to the wrapped adapter; this method only wraps
   * it as an object adapter.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(WorkspaceConversationByLineAndPhoneNumberAdapter)

  /**
   * Two queries are equal when both variables match, whatever the instances, which lets equal
   * requests be treated as the same operation.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetConversationCustomerServiceWindowClosingTimeQuery) return false
    if (lineID != other.lineID) return false
    if (phoneNumber != other.phoneNumber) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the two hashes with multiplier 31, for example lineID "a" (97) and phoneNumber "b"
    // (98) give 31*97+98 = 3105, consistent with equals.
    var result = lineID.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    return result
  }

  override fun toString(): String =
      "GetConversationCustomerServiceWindowClosingTimeQuery(lineID=$lineID, phoneNumber=$phoneNumber)"

  /**
   * Holds the single root field of the reply, declared non-null here.
   */
  class Data(
    val garrotiaWorkspaceConversationByLineIdAndPhoneNumber: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber,
  ) : Query.Data  {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (garrotiaWorkspaceConversationByLineIdAndPhoneNumber != other.garrotiaWorkspaceConversationByLineIdAndPhoneNumber) return false
      return true
    }

    override fun hashCode(): Int = garrotiaWorkspaceConversationByLineIdAndPhoneNumber.hashCode()

    override fun toString(): String =
        "Data(garrotiaWorkspaceConversationByLineIdAndPhoneNumber=$garrotiaWorkspaceConversationByLineIdAndPhoneNumber)"
  }

  /**
   * Result whose concrete GraphQL type is named by __typename. Each nullable property matches one
   * branch of the selection: the inline fragment on GarrotiaWorkspaceConversation, or one of the
   * four named exception fragments.
   */
  class GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
    val __typename: String,
    val onGarrotiaWorkspaceConversation: OnGarrotiaWorkspaceConversation?,
    val unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment?,
    val genericExceptionFragment: GenericExceptionFragment?,
    val userInputExceptionFragment: UserInputExceptionFragment?,
    val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GarrotiaWorkspaceConversationByLineIdAndPhoneNumber) return false
      if (__typename != other.__typename) return false
      if (onGarrotiaWorkspaceConversation != other.onGarrotiaWorkspaceConversation) return false
      if (unprocessableResourceExceptionFragment != other.unprocessableResourceExceptionFragment) return false
      if (genericExceptionFragment != other.genericExceptionFragment) return false
      if (userInputExceptionFragment != other.userInputExceptionFragment) return false
      if (unauthorizedExceptionFragment != other.unauthorizedExceptionFragment) return false
      return true
    }

    override fun hashCode(): Int {
      // Null properties contribute 0, so the hash matches equals, which treats two nulls as equal.
      var result = __typename.hashCode()
      result = 31 * result + (onGarrotiaWorkspaceConversation?.hashCode() ?: 0)
      result = 31 * result + (unprocessableResourceExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (unauthorizedExceptionFragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(__typename=$__typename" +
        ", onGarrotiaWorkspaceConversation=$onGarrotiaWorkspaceConversation" +
        ", unprocessableResourceExceptionFragment=$unprocessableResourceExceptionFragment" +
        ", genericExceptionFragment=$genericExceptionFragment" +
        ", userInputExceptionFragment=$userInputExceptionFragment" +
        ", unauthorizedExceptionFragment=$unauthorizedExceptionFragment)"
  }

  /**
   * Reaching the closing time needs three null checks in a row: this object, metadata and
   * whatsapp; the date itself is also nullable.
   */
  class OnGarrotiaWorkspaceConversation(
    val metadata: Metadata?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnGarrotiaWorkspaceConversation) return false
      if (metadata != other.metadata) return false
      return true
    }

    override fun hashCode(): Int = metadata?.hashCode() ?: 0

    override fun toString(): String = "OnGarrotiaWorkspaceConversation(metadata=$metadata)"
  }

  class Metadata(
    val whatsapp: Whatsapp?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metadata) return false
      if (whatsapp != other.whatsapp) return false
      return true
    }

    override fun hashCode(): Int = whatsapp?.hashCode() ?: 0

    override fun toString(): String = "Metadata(whatsapp=$whatsapp)"
  }

  /**
   * Stored as java.util.Date, whose equals compares the millisecond instant, so two instances with
   * the same moment are equal.
   */
  class Whatsapp(
    val customerServiceWindowClosingTime: Date?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Whatsapp) return false
      if (customerServiceWindowClosingTime != other.customerServiceWindowClosingTime) return false
      return true
    }

    override fun hashCode(): Int = customerServiceWindowClosingTime?.hashCode() ?: 0

    override fun toString(): String = "Whatsapp(customerServiceWindowClosingTime=$customerServiceWindowClosingTime)"
  }

  companion object {
    /**
     * Uses a getter, not a stored value, so the string is built on every access. ${'$'} emits a
     * literal dollar sign, which the raw string would otherwise read as a template. The
     * UnprocessableResourceException fragment aliases resource as unprocessableResource. Any
     * change to this selection needs matching properties in the nested classes above.
     */
    val QUERY_DOCUMENT: String
      get() =
        """query GetConversationCustomerServiceWindowClosingTime(${'$'}lineID: ID!, ${'$'}phoneNumber: String!) { garrotiaWorkspaceConversationByLineIdAndPhoneNumber(lineID: ${'$'}lineID, phoneNumber: ${'$'}phoneNumber) { __typename ... on GarrotiaWorkspaceConversation { metadata { whatsapp { customerServiceWindowClosingTime } } } ...UnprocessableResourceExceptionFragment ...GenericExceptionFragment ...UserInputExceptionFragment ...UnauthorizedExceptionFragment } }  fragment UnprocessableResourceExceptionFragment on UnprocessableResourceException { code message unprocessableResource: resource }  fragment GenericExceptionFragment on GenericException { code message }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"""
  }
}
