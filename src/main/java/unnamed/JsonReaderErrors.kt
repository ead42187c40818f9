/*
 * Reports a missing JSON field by delegating to fieldError, which must throw because the method
 * returns Nothing.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

object JsonReaderErrors {
  internal fun missingField(reader: JsonReader, name: String): Nothing = fieldError(name)
}
