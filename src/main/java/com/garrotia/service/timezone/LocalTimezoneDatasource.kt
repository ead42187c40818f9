/*
 * Serves time zone data as a key-value store. Integer lookups give a string resource id per zone
 * id, and string lookups give that zone's offset.
 */
package com.garrotia.service.timezone

import android.content.Context
import java.util.TimeZone
import unnamed.KeyValueStore
import unnamed.ResourceIds
import unnamed.timeZoneOffset
import unnamed.timeZoneResIds

internal class LocalTimezoneDatasource(
  private val context: Context,
) : KeyValueStore {

  override suspend fun getInt(id: String): Int =
    timeZoneResIds[id] ?: ResourceIds.defaultTimezone

  override suspend fun getString(id: String): String =
    TimeZone.getTimeZone(id).timeZoneOffset()

  /**
   * Fills each zone's string resource with its offset.
   */
  override suspend fun getAllStrings(): Map<String, String> =
    timeZoneResIds.map { (key, value) ->
      key to context.getString(value, getString(key))
    }.toMap()
}
