/*
 * Abstracts JSON conversion: writes a value through a RudderTypeAdapter and reads JSON back by
 * target class or by adapter, with nullable results.
 */
package unnamed

import com.rudderstack.rudderjsonadapter.RudderTypeAdapter

interface JsonSerializer {
    fun <T> serialize(obj: T, typeAdapter: RudderTypeAdapter<T>): String
    fun <T> deserialize(json: String, resultClass: Class<T>): T?
    fun <T> deserializeWithAdapter(json: String, typeAdapter: RudderTypeAdapter<T>): T?
}
