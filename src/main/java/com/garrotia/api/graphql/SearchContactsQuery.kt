/*
 * Describes the SearchContacts GraphQL query for the Apollo Kotlin runtime: it sends one
 * LookupContactsInput as the $input variable and reads lookupContacts from the response.
 * serializeVariables hands this instance to InputAdapter2 to write the variables, and
 * LookupContactsDataAdapter parses the response into Data2. The parsed LookupContacts carries
 * __typename and two nullable branches. One is OnLookupContactsResult, a page of Item contacts
 * with PageInfo tokens; the other is OnUserInputException, with a code and a message. Every nested
 * class is a plain value holder whose equals and hashCode cover all of its fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.InputAdapter2
import unnamed.LookupContactsDataAdapter
import unnamed.LookupContactsInput

/**
 * The document declares $input as LookupContactsInput!, which matches this non-null parameter.
 */
public class SearchContactsQuery(
  public val input: LookupContactsInput,
) : Query<SearchContactsQuery.Data2> {
  public override fun document(): String = query()

  /**
   * Returns a fixed string that is the same for every instance, whatever the input.
   */
  public override fun id(): String = "0c5825ffd5c4d9a38f23a5ce8e2373de0671adc48c9d0e0ef66c541c22c2d607"

  public override fun adapter(): Adapter<Data2> = LookupContactsDataAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables come from this instance: InputAdapter2 receives it along with the writer, the
    // scalar adapters and the withDefaultValues flag that the runtime passes in.
    InputAdapter2.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchContactsQuery) return false

    // Equality and hashCode depend only on input, so they rely on LookupContactsInput's own equals
    // and hashCode.
    if (input != other.input) return false

    return true
  }

  public override fun hashCode(): Int = input.hashCode()

  public override fun name(): String = "SearchContacts"

  public override fun toString(): String = "SearchContactsQuery(input=$input)"

  public class Data2(
    public val lookupContacts: LookupContacts,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data2) return false

      if (lookupContacts != other.lookupContacts) return false

      return true
    }

    public override fun hashCode(): Int = lookupContacts.hashCode()

    public override fun toString(): String = "Data(lookupContacts=$lookupContacts)"
  }

  /**
   * Each branch field mirrors one inline fragment in the document, on LookupContactsResult or on
   * UserInputException. Check __typename or which field is non-null to tell a result page from an
   * input error; when the returned type matches neither fragment, both stay null.
   */
  public class LookupContacts(
    public val __typename: String,
    public val onLookupContactsResult: OnLookupContactsResult?,
    public val onUserInputException: OnUserInputException?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LookupContacts) return false

      if (__typename != other.__typename) return false
      if (onLookupContactsResult != other.onLookupContactsResult) return false
      if (onUserInputException != other.onUserInputException) return false

      return true
    }

    /**
     * With both branches null, the hash is __typename.hashCode() times 961 (31 squared), wrapping
     * on overflow.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLookupContactsResult?.hashCode() ?: 0)
      result = 31 * result + (onUserInputException?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "LookupContacts(__typename=$__typename, onLookupContactsResult=$onLookupContactsResult, onUserInputException=$onUserInputException)"
  }

  /**
   * This is the error branch: code and message are both non-null and are compared and hashed in
   * that order.
   */
  public class OnUserInputException(
    public val code: String,
    public val message: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUserInputException) return false

      if (code != other.code) return false
      if (message != other.message) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + message.hashCode()
      return result
    }

    public override fun toString(): String = "OnUserInputException(code=$code, message=$message)"
  }

  /**
   * Equality of items is order-sensitive, so the same contacts returned in a different order make
   * unequal results.
   */
  public class OnLookupContactsResult(
    public val items: List<Item>,
    public val pageInfo: PageInfo,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLookupContactsResult) return false

      if (items != other.items) return false
      if (pageInfo != other.pageInfo) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = items.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    public override fun toString(): String =
        "OnLookupContactsResult(items=$items, pageInfo=$pageInfo)"
  }

  /**
   * fullName, mainPhoneNumber and the three lists are non-null, while note, avatarUrl and
   * companyName may be null. The lists can still be empty.
   */
  public class Item(
    public val fullName: String,
    public val emails: List<String>,
    public val mainPhoneNumber: String,
    public val secondaryPhoneNumbers: List<String>,
    public val note: String?,
    public val avatarUrl: String?,
    public val companyName: String?,
    public val extracts: List<Extract>,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false

      if (fullName != other.fullName) return false
      if (emails != other.emails) return false
      if (mainPhoneNumber != other.mainPhoneNumber) return false
      if (secondaryPhoneNumbers != other.secondaryPhoneNumbers) return false
      if (note != other.note) return false
      if (avatarUrl != other.avatarUrl) return false
      if (companyName != other.companyName) return false
      if (extracts != other.extracts) return false

      return true
    }

    /**
     * The eight fields are folded in declaration order with multiplier 31, and a null note,
     * avatarUrl or companyName contributes 0 at its step.
     */
    public override fun hashCode(): Int {
      var result = fullName.hashCode()
      result = 31 * result + emails.hashCode()
      result = 31 * result + mainPhoneNumber.hashCode()
      result = 31 * result + secondaryPhoneNumbers.hashCode()
      result = 31 * result + (note?.hashCode() ?: 0)
      result = 31 * result + (avatarUrl?.hashCode() ?: 0)
      result = 31 * result + (companyName?.hashCode() ?: 0)
      result = 31 * result + extracts.hashCode()
      return result
    }

    public override fun toString(): String =
        "Item(fullName=$fullName, emails=$emails, mainPhoneNumber=$mainPhoneNumber, secondaryPhoneNumbers=$secondaryPhoneNumbers, note=$note, avatarUrl=$avatarUrl, companyName=$companyName, extracts=$extracts)"
  }

  public class PageInfo(
    public val currentToken: String?,
    public val nextToken: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (currentToken != other.currentToken) return false
      if (nextToken != other.nextToken) return false

      return true
    }

    /**
     * Both tokens are nullable; when both are null the hash is 0 * 31 + 0 = 0.
     */
    public override fun hashCode(): Int {
      var result = currentToken?.hashCode() ?: 0
      result = 31 * result + (nextToken?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "PageInfo(currentToken=$currentToken, nextToken=$nextToken)"
  }

  /**
   * Equality covers all seven fields, so two extracts with the same ID but a different
   * sourceAppName or logo are unequal.
   */
  public class Extract(
    public val ID: String,
    public val sourceId: String,
    public val sourceAppID: String,
    public val externalLink: String,
    public val externalID: String,
    public val sourceAppLogo: SourceAppLogo?,
    public val sourceAppName: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Extract) return false

      if (ID != other.ID) return false
      if (sourceId != other.sourceId) return false
      if (sourceAppID != other.sourceAppID) return false
      if (externalLink != other.externalLink) return false
      if (externalID != other.externalID) return false
      if (sourceAppLogo != other.sourceAppLogo) return false
      if (sourceAppName != other.sourceAppName) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = ID.hashCode()
      result = 31 * result + sourceId.hashCode()
      result = 31 * result + sourceAppID.hashCode()
      result = 31 * result + externalLink.hashCode()
      result = 31 * result + externalID.hashCode()
      result = 31 * result + (sourceAppLogo?.hashCode() ?: 0)
      result = 31 * result + (sourceAppName?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "Extract(ID=$ID, sourceId=$sourceId, sourceAppID=$sourceAppID, externalLink=$externalLink, externalID=$externalID, sourceAppLogo=$sourceAppLogo, sourceAppName=$sourceAppName)"
  }

  public class SourceAppLogo(
    public val png: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SourceAppLogo) return false

      if (png != other.png) return false

      return true
    }

    /**
     * png is nullable, so a logo object can exist without an image string, and that case hashes to
     * 0.
     */
    public override fun hashCode(): Int = png?.hashCode() ?: 0

    public override fun toString(): String = "SourceAppLogo(png=$png)"
  }

  public companion object {
    /**
     * The escaped dollar signs produce the literal GraphQL variable $input. The nested selections
     * match the classes above: items to Item, extracts to Extract, sourceAppLogo to SourceAppLogo
     * and pageInfo to PageInfo. Keep those classes and their nullability in step with any change
     * to these selections.
     */
    public fun query(): String = "query SearchContacts(\$input: LookupContactsInput!) { lookupContacts(input: \$input) { __typename ... on LookupContactsResult { items { fullName emails mainPhoneNumber secondaryPhoneNumbers note avatarUrl companyName extracts { ID sourceId sourceAppID externalLink externalID sourceAppLogo { png } sourceAppName } } pageInfo { currentToken nextToken } } ... on UserInputException { code message } } }"
  }
}
