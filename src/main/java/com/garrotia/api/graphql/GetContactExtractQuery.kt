package com.garrotia.api.graphql

import unnamed.Adapters
import unnamed.GarrotiaExtractByIdAdapter
import unnamed.GarrotiaExtractByIdInput
import unnamed.CustomScalarAdapters
import unnamed.GenerateMessagingMediaUrlsInputAdapter
import unnamed.GenericMarker3
import unnamed.JsonAdapter
import unnamed.JsonWriter2
import unnamed.MenuItem2

data class GetContactExtractQuery(
  val input: GarrotiaExtractByIdInput
) : GenericMarker3<GetContactExtractQuery.Data> {
  override fun operationId(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serialize(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean) {
    GenerateMessagingMediaUrlsInputAdapter.write(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): JsonAdapter<Data> = Adapters.d(GarrotiaExtractByIdAdapter)

  data class Data(
    val garrotiaExtractById: GarrotiaExtractById
  ) : MenuItem2.MenuItemOptions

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
     * A response with no GraphQL errors can still hold a GenericException member with its code and
     * message instead of contact data.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetContactExtract(\$input: GarrotiaExtractByIdInput!) { garrotiaExtractById(input: \$input) { __typename ... on PhoneGarrotiaExtract { ID avatar companyName emails firstName lastName mainPhoneNumber secondaryPhoneNumbers note } ... on GenericException { code message } } }"

    const val OPERATION_ID: String =
      "08c757c73be57939b8469bf4709c336af33ff2fea816f0f7b9f0d5c1744927ec"

    const val OPERATION_NAME: String = "GetContactExtract"
  }
}
