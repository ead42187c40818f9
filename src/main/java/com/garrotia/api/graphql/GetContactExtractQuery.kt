/*
 * Builds a query that looks up one contact extract by id. It carries a single required input
 * object, reports its text, name and id to Apollo, and writes its variables through
 * GenerateMessagingMediaUrlsInputAdapter. The response is read into Data via an adapter wrapping
 * GarrotiaExtractByIdAdapter. The result is a union-style object split into a PhoneGarrotiaExtract
 * branch and a GenericException branch.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import unnamed.GarrotiaExtractByIdAdapter
import unnamed.GarrotiaExtractByIdInput
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GenerateMessagingMediaUrlsInputAdapter

/**
 * input maps to the non-null $input: GarrotiaExtractByIdInput! variable, so it has no default.
 */
data class GetContactExtractQuery(
  val input: GarrotiaExtractByIdInput
) : Query<GetContactExtractQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean) {
    // The whole query instance and the withDefaultValues flag are forwarded as they are.
    GenerateMessagingMediaUrlsInputAdapter.write(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(GarrotiaExtractByIdAdapter)

  /**
   * Unlike the nullable roots of the other queries here, garrotiaExtractById is non-null, so a
   * parsed Data always holds a result object.
   */
  data class Data(
    val garrotiaExtractById: GarrotiaExtractById
  ) : Query.Data

  /**
   * Only the branch matching __typename is filled: PhoneGarrotiaExtract sets onPhoneGarrotiaExtract,
   * and GenericException sets onGenericException. Any other type leaves both null, so callers must
   * handle the case where neither is set.
   */
  data class GarrotiaExtractById(
    val __typename: String,
    val onPhoneGarrotiaExtract: OnPhoneGarrotiaExtract?,
    val onGenericException: OnGenericException?
  )

  /**
   * The fields mirror the inline selection on PhoneGarrotiaExtract. ID, firstName, lastName,
   * mainPhoneNumber and both lists are non-nullable and must be present when this branch is
   * filled.
   */
  data class OnPhoneGarrotiaExtract(
    val ID: String,
    val avatar: String?,
    val companyName: String?,
    val emails: List<String>,
    val firstName: String,
    val lastName: String,
    val mainPhoneNumber: String,
    val secondaryPhoneNumbers: List<String>,
    val note: String?
  )

  data class OnGenericException(
    val code: String,
    val message: String
  )

  companion object {
    /**
     * The fields are selected inline on each type rather than through named fragments, which is
     * why the branches map to OnPhoneGarrotiaExtract and OnGenericException.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetContactExtract(\$input: GarrotiaExtractByIdInput!) { garrotiaExtractById(input: \$input) { __typename ... on PhoneGarrotiaExtract { ID avatar companyName emails firstName lastName mainPhoneNumber secondaryPhoneNumbers note } ... on GenericException { code message } } }"

    const val OPERATION_ID: String =
      "08c757c73be57939b8469bf4709c336af33ff2fea816f0f7b9f0d5c1744927ec"

    const val OPERATION_NAME: String = "GetContactExtract"
  }
}
