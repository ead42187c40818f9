/*
 * Checks that DBTagDataSource.setAll replaces the whole stored tag set rather than merging into
 * it. It uses an in-memory Room database built with the same converters as the other data-source
 * tests. A second setAll with a subset must leave only that subset, and it must be readable both
 * as a list and by id.
 */
package com.garrotia.service.db.datasource

import androidx.room.Room
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CacheEntityMapper2
import unnamed.DraftContentJsonConverter
import unnamed.Logger2
import unnamed.Tag
import unnamed.UriResolver

@RunWith(RobolectricTestRunner::class)
class DBTagDataSourceTest {

    /**
     * Proxy answering null to every method, for converter dependencies these tests never call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * A new in-memory database for each test instance, closed by close() after the test.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    @After fun close() = database.close()

    @Test
    fun settingTheTagsReplacesTheStoredOnes() = runBlocking {
        val source = DBTagDataSource(database.tagDao, CacheEntityMapper2())
        val sales = Tag(1, "Sales", "#00ff00", null)
        val support = Tag(2, "Support", "#0000ff", "conference")

        // The first call stores both tags. The second passes only support, so sales (id 1) must be
        // gone: getAll returns just support, get(2) finds it and containsKey(1) is false.
        source.setAll(listOf(sales, support))
        source.setAll(listOf(support))

        assertEquals(listOf(support), source.getAll())
        assertEquals(support, source.get(2))
        assertFalse(source.containsKey(1))
    }
}
