/*
 * Describes one GraphQL mutation, run through the Apollo Kotlin runtime, that closes a list of
 * workspace conversations given by ID. The runtime takes the operation text from document(),
 * writes the variables through serializeVariables, and parses the response with the adapter from
 * adapter() into Data2. Data2 wraps a single BulkCloseGarrotiaWorkspaceConversations result. That
 * result holds __typename plus one nullable field per fragment in the document, so callers inspect
 * it to tell a boolean outcome from one of four exception shapes. Equality and hashing of the
 * operation depend only on IDs.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.BooleanResultFragment
import unnamed.BulkCloseWorkspaceConversationsAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenericExceptionFragment
import unnamed.IdsAdapter
import unnamed.ResourceNotFoundExceptionFragment
import unnamed.UnauthorizedExceptionFragment
import unnamed.UserInputExceptionFragment

/**
 * IDs feeds the $IDs variable, which the document types as [ID!]!, so neither the list nor any of
 * its entries may be null.
 */
public class BulkCloseWorkspaceConversationsMutation(
  public val IDs: List<String>,
) : Mutation<BulkCloseWorkspaceConversationsMutation.Data2> {
    /**
     * Describes the top-level response object as a field named data whose type is Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  public override fun document(): String = mutation()

  /**
   * Returns a fixed string that does not depend on IDs, so every instance reports the same id.
   */
  public override fun id(): String = "09fd36594a51038415ee2ed4b875c199082c6d7882be9627c74c5d3ec7942292"

  /**
   * obj() turns the generated adapter into an adapter for the response's JSON object, whose result
   * is Data2.
   */
  public override fun adapter(): Adapter<Data2> = BulkCloseWorkspaceConversationsAdapter.obj()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables come from this instance: IdsAdapter receives it together with the writer, the
    // scalar adapters and the withDefaultValues flag that the runtime passes in.
    IdsAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BulkCloseWorkspaceConversationsMutation) return false

    // Only IDs is compared, and List equality is element-wise and order-sensitive, so IDs [a, b]
    // and [b, a] make two unequal operations.
    if (IDs != other.IDs) return false

    return true
  }

  public override fun hashCode(): Int = IDs.hashCode()

  public override fun name(): String = "BulkCloseWorkspaceConversations"

  public override fun toString(): String = "BulkCloseWorkspaceConversationsMutation(IDs=$IDs)"

  public class Data2(
    public val bulkCloseGarrotiaWorkspaceConversations: BulkCloseGarrotiaWorkspaceConversations,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data2) return false

      if (bulkCloseGarrotiaWorkspaceConversations != other.bulkCloseGarrotiaWorkspaceConversations) return false

      return true
    }

    public override fun hashCode(): Int = bulkCloseGarrotiaWorkspaceConversations.hashCode()

    public override fun toString(): String =
        "Data(bulkCloseGarrotiaWorkspaceConversations=$bulkCloseGarrotiaWorkspaceConversations)"
  }

  /**
   * Each nullable fragment field mirrors one type-conditioned fragment in the document, and a
   * fragment's fields apply only when the returned type matches its condition. Read __typename or
   * check which field is non-null to learn whether a result or an exception came back.
   */
  public class BulkCloseGarrotiaWorkspaceConversations(
    public val __typename: String,
    public val booleanResultFragment: BooleanResultFragment?,
    public val resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment?,
    public val userInputExceptionFragment: UserInputExceptionFragment?,
    public val genericExceptionFragment: GenericExceptionFragment?,
    public val unauthorizedExceptionFragment: UnauthorizedExceptionFragment?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BulkCloseGarrotiaWorkspaceConversations) return false

      if (__typename != other.__typename) return false
      if (booleanResultFragment != other.booleanResultFragment) return false
      if (resourceNotFoundExceptionFragment != other.resourceNotFoundExceptionFragment) return false
      if (userInputExceptionFragment != other.userInputExceptionFragment) return false
      if (genericExceptionFragment != other.genericExceptionFragment) return false
      if (unauthorizedExceptionFragment != other.unauthorizedExceptionFragment) return false

      return true
    }

    /**
     * Fields are folded in declaration order with multiplier 31, and a null fragment adds 0 at its
     * step while Int overflow wraps. For example, with all five fragments null the result is
     * __typename.hashCode() times 31^5 = 28629151.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (booleanResultFragment?.hashCode() ?: 0)
      result = 31 * result + (resourceNotFoundExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (userInputExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (genericExceptionFragment?.hashCode() ?: 0)
      result = 31 * result + (unauthorizedExceptionFragment?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "BulkCloseGarrotiaWorkspaceConversations(__typename=$__typename, booleanResultFragment=$booleanResultFragment, resourceNotFoundExceptionFragment=$resourceNotFoundExceptionFragment, userInputExceptionFragment=$userInputExceptionFragment, genericExceptionFragment=$genericExceptionFragment, unauthorizedExceptionFragment=$unauthorizedExceptionFragment)"
  }

  public companion object {
    /**
     * The escaped dollar signs make Kotlin emit the literal GraphQL variable $IDs instead of
     * interpolating. The operation selects __typename and five fragment spreads, and each fragment
     * is defined after the operation in the same string.
     */
    public fun mutation(): String = "mutation BulkCloseWorkspaceConversations(\$IDs: [ID!]!) { bulkCloseGarrotiaWorkspaceConversations(IDs: \$IDs) { __typename ...BooleanResultFragment ...ResourceNotFoundExceptionFragment ...UserInputExceptionFragment ...GenericExceptionFragment ...UnauthorizedExceptionFragment } }  fragment BooleanResultFragment on BooleanResult { result }  fragment ResourceNotFoundExceptionFragment on ResourceNotFoundException { code message resource }  fragment UserInputExceptionFragment on UserInputException { code message }  fragment GenericExceptionFragment on GenericException { code message }  fragment UnauthorizedExceptionFragment on UnauthorizedException { code message reason }"
  }
}
