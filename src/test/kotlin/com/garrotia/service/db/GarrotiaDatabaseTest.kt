package com.garrotia.service.db

import androidx.room.Room
import com.garrotia.entity.reference.LineId
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CacheLine
import unnamed.DraftContentJsonConverter
import unnamed.LineMediaType
import unnamed.LineQueryModel
import unnamed.Logger2
import unnamed.MmsConfiguration
import unnamed.UriResolver
import unnamed.WhatsAppConfiguration
import unnamed.WhatsAppMediaType

@RunWith(RobolectricTestRunner::class)
class GarrotiaDatabaseTest {

    // The draft converter's logger and file checker are not reached by these queries.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Each test gets a new in-memory database because JUnit makes a new instance per test.
     * allowMainThreadQueries lets the blocking DAO calls run on the thread the test runs on.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    /**
     * Closing after each test drops the in-memory data.
     */
    @After fun close() = database.close()

    /**
     * The uuid, name and numbers all derive from the id. For example, id 1 gives uuid-1 and a
     * phone number ending in 1, and id 2 gives one ending in 2.
     */
    private fun line(id: Int, isCurrent: Boolean) = CacheLine(
        id = LineId.parse(id.toString()), uuid = "uuid-$id", name = "Line $id", phoneNumber = "+3312345678$id",
        displayPhoneNumber = "01 23 45 67 8$id", countryIso = "FR", isMandatoryTaggingActivated = false,
        isInboundRecordingActivated = true, isOutboundRecordingActivated = false, shouldAllowInboundRecordingActions = true,
        shouldAllowOutboundRecordingActions = false, isActive = true, isIvr = false, isSmsEnabled = true, isMmsEnabled = true,
        isCurrent = isCurrent, mmsConfiguration = MmsConfiguration(5_000, 10), whatsAppConfiguration = WhatsAppConfiguration(16_000, null),
    )

    @Test
    fun linesAndTheirMediaTypesComeBackAsStoredAndOnlyOneLineIsCurrent() = runBlocking {
        val first = LineQueryModel(
            line(1, isCurrent = true),
            listOf(LineMediaType("m1", LineId.parse("1"), "image/png", listOf("png"), 600)),
            listOf(WhatsAppMediaType("w1", LineId.parse("1"), "video/mp4", listOf("mp4", "3gp"), 16_000)),
        )
        val second = LineQueryModel(line(2, isCurrent = false), emptyList(), emptyList())
        val lineDao = database.lineDao

        lineDao.insertAll(listOf(first, second))
        // Sorting by id keeps the comparison independent of the order getAll returns.
        assertEquals(listOf(first, second), lineDao.getAll().sortedBy { it.line.id.value })
        assertEquals(first, lineDao.getLine())

        lineDao.setCurrentLine(2)
        assertEquals(2, lineDao.getLine()?.line?.id?.value)
        assertEquals(second.line.copy(isCurrent = true), lineDao.getLineById(2)?.line)
    }
}
