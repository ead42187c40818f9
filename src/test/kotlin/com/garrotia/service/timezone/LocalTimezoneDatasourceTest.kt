/*
 * Checks LocalTimezoneDatasource's lookups. A zone id maps to its string resource id, or to the
 * default id when the zone is unknown. getString gives the zone's UTC offset as +hh:mm.
 * getAllStrings covers exactly the keys of timeZoneResIds, each label formatted from its resource
 * and the zone's offset.
 */
package com.garrotia.service.timezone

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ResourceIds
import unnamed.ResourceIds2
import unnamed.timeZoneResIds

@RunWith(RobolectricTestRunner::class)
class LocalTimezoneDatasourceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val datasource = LocalTimezoneDatasource(context)

    @Test
    fun knownZonesGiveTheirLabelWithTheOffsetAndUnknownOnesTheDefault() = runBlocking {
        assertEquals(ResourceIds2.timeZoneAsiaKolkata, datasource.getInt("Asia/Kolkata"))
        assertEquals(ResourceIds.defaultTimezone, datasource.getInt("Mars/Olympus_Mons"))
        // Asia/Kolkata is UTC+5:30 with no daylight saving, so the expected offset does not depend
        // on the date the test runs; Etc/UTC gives +00:00.
        assertEquals("+05:30", datasource.getString("Asia/Kolkata"))
        assertEquals("+00:00", datasource.getString("Etc/UTC"))

        val labels = datasource.getAllStrings()
        assertEquals(timeZoneResIds.keys, labels.keys)
        assertEquals(context.getString(ResourceIds2.timeZoneAsiaKolkata, "+05:30"), labels["Asia/Kolkata"])
    }
}
