/*
 * Reads the rest of a JSON object into a name-to-value map and builds search result items from it.
 * One reading of the contact fields feeds both the SearchContacts and the
 * SearchContactsByPhoneNumbers types. A required field that is missing or null fails with an error
 * naming it, and a value of the wrong type fails its cast.
 */
@file:OptIn(ApolloInternal::class)

package unnamed

import com.apollographql.apollo.annotations.ApolloInternal

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.readAny
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.garrotia.api.graphql.SearchContactsQuery

/**
 * Reads the phone contacts that SearchContacts and SearchContactsByPhoneNumbers select (the same
 * fields in both) from the rest of the object the reader stands in.
 */
internal object PhoneContactReader {
    /**
     * Reads every remaining name-value pair until the object ends. The reader must already be
     * inside the object, since no beginObject or endObject is called here. A repeated name keeps
     * its last value in its first position.
     */
    @Suppress("UNCHECKED_CAST")
    fun fields(reader: JsonReader): Map<String, Any?> =
        LinkedHashMap<String, Any?>().apply { while (reader.hasNext()) put(reader.nextName(), reader.readAny()) }

    /**
     * A missing key and a JSON null both end in error with the field name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.list(name: String) = (this[name] as List<Any?>? ?: error("$name is missing"))

    private fun Map<String, Any?>.text(name: String) = this[name] as String? ?: error("$name is missing")

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.objects(name: String) = list(name).map { it as Map<String, Any?> }

    private fun Map<String, Any?>.strings(name: String) = list(name).map { it as String }

    private fun Map<String, Any?>.logo() = (this["sourceAppLogo"] as Map<*, *>?)?.get("png") as String?

    fun searchItem(map: Map<String, Any?>) = SearchContactsQuery.Item(
        map.text("fullName"), map.strings("emails"), map.text("mainPhoneNumber"), map.strings("secondaryPhoneNumbers"),
        map["note"] as String?, map["avatarUrl"] as String?, map["companyName"] as String?,
        map.objects("extracts").map {
            // A logo object with no png string still gives SourceAppLogo(null), while an absent or
            // null sourceAppLogo gives no logo at all.
            SearchContactsQuery.Extract(
                it.text("ID"), it.text("sourceId"), it.text("sourceAppID"), it.text("externalLink"), it.text("externalID"),
                it.logo()?.let(SearchContactsQuery::SourceAppLogo) ?: (it["sourceAppLogo"]?.let { SearchContactsQuery.SourceAppLogo(null) }),
                it["sourceAppName"] as String?,
            )
        },
    )

    /**
     * Both tokens may be null, but a missing or null pageInfo fails the cast before any error
     * message is built.
     */
    fun lookupResult(map: Map<String, Any?>) = SearchContactsQuery.OnLookupContactsResult(
        map.objects("items").map(::searchItem),
        (map["pageInfo"] as Map<*, *>).let { SearchContactsQuery.PageInfo(it["currentToken"] as String?, it["nextToken"] as String?) },
    )

    /**
     * Builds the SearchContacts item first and copies it field by field, so phone-number lookups
     * go through the same required-field checks.
     */
    fun contact(map: Map<String, Any?>) = searchItem(map).run {
        SearchContactsByPhoneNumbersQuery.Contact(
            fullName, emails, mainPhoneNumber, secondaryPhoneNumbers, note, avatarUrl, companyName,
            extracts.map {
                SearchContactsByPhoneNumbersQuery.Extract(
                    it.ID, it.sourceId, it.sourceAppID, it.externalLink, it.externalID,
                    it.sourceAppLogo?.let { logo -> SearchContactsByPhoneNumbersQuery.SourceAppLogo(logo.png) }, it.sourceAppName,
                )
            },
        )
    }
}
