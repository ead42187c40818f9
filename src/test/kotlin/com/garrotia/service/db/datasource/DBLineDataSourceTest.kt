/*
 * Tests the database line data source against an in-memory Room build of the app database. Domain
 * Line values go through LineEntityMapper into the line DAO and must come back equal. The test
 * stores two lines, renames one and checks that the other is untouched, then deletes one and
 * checks that it reads back as null.
 */
package com.garrotia.service.db.datasource

import androidx.room.Room
import com.garrotia.entity.Line
import com.garrotia.entity.MediaType
import com.garrotia.entity.MmsConfiguration
import com.garrotia.entity.conversation.MessagingCapabilities
import com.garrotia.entity.reference.LineId
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DispatcherProvider
import unnamed.DraftContentJsonConverter
import unnamed.LineEntityMapper
import unnamed.Logger2
import unnamed.UriResolver

@RunWith(RobolectricTestRunner::class)
class DBLineDataSourceTest {

    /**
     * Builds an interface proxy whose every method returns null, for converter dependencies these
     * line queries do not reach.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * A new in-memory database is created for each test instance, with the converters the database
     * needs registered by hand.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    @After fun close() = database.close()

    /**
     * The MMS configuration carries one media type, so the round trip also checks that media types
     * are stored and restored with their line.
     */
    private fun line(id: Int, name: String) = Line(
        id = LineId(id), uuid = "uuid-$id", name = name, phoneNumber = "+3312345678$id",
        displayPhoneNumber = "01 23 45 67 8$id", countryIso = "fr", countryName = "France", isActive = true,
        messagingCapabilities = MessagingCapabilities(isSmsCapable = true, isMmsCapable = true),
        mmsConfiguration = MmsConfiguration(5_000, 3, listOf(MediaType("image/png", listOf("png"), 1_000))),
    )

    @Test
    fun storedLinesComeBackWithTheirMmsMediaTypesAndOneLineIsRewrittenOrDeletedAlone() = runBlocking {
        // The data source is given the DAO, the mapper and a DispatcherProvider built with its
        // defaults.
        val source = DBLineDataSource(database.lineDao, LineEntityMapper(), DispatcherProvider())
        val first = line(1, "Sales")
        val second = line(2, "Support")

        source.setUserLines(listOf(first, second))
        // Sorting by id means only the content of getUserLines is compared, not its order.
        assertEquals(listOf(first, second), source.getUserLines().sortedBy { it.id.value })

        // copy changes only the name, so any other field that came back different would fail the
        // next check.
        source.updateLine(second.copy(name = "Help desk"))
        assertEquals(second.copy(name = "Help desk"), source.getLine(2))
        assertEquals(first, source.getLine(1))

        source.deleteLine(1)
        assertNull(source.getLine(1))
    }
}
