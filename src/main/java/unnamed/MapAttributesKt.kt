/*
 * Stores values under the toString form of a LocalAttribute key and returns the same map for
 * chaining. The IfNotNull variant skips null values.
 */
package unnamed

import com.datadog.android.internal.attributes.LocalAttribute

fun MutableMap<String, Any?>.putAttribute(key: LocalAttribute.Key, value: Any?): MutableMap<String, Any?> =
  apply { put(key.toString(), value) }

fun MutableMap<String, Any?>.putAttributeIfNotNull(key: LocalAttribute.Key, value: Any?): MutableMap<String, Any?> =
  if (value != null) putAttribute(key, value) else this
