/*
 * Builds TagRepository on a real tag data source over an in-memory Room database and a
 * CallTagsRepository proxy that counts its getTags calls. The count then tells remote fetches from
 * table reads across two reads, a clear and one more read.
 */
package com.garrotia.repository

import androidx.room.Room
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.garrotia.service.db.datasource.DBTagDataSource
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiResult
import unnamed.CacheEntityMapper2
import unnamed.CallTagsRepository
import unnamed.DraftContentJsonConverter
import unnamed.Logger2
import unnamed.Tag
import unnamed.TagApiDataSource
import unnamed.UriResolver

/** The company tags come from the API once, are kept in the tag table and are read from it afterwards. */
@RunWith(RobolectricTestRunner::class)
class TagRepositoryTest {

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), fake<Logger2> { null }, fake<UriResolver> { null }))
        .allowMainThreadQueries()
        .build()

    @After fun close() = database.close()

    @Test
    fun companyTagsAreFetchedOnceThenReadFromTheTagTable() = runBlocking {
        val sales = Tag(1, "Sales", "#00ff00", null)
        var remoteCalls = 0
        // Every getTags call increases remoteCalls and returns the single Sales tag; every other
        // method answers null.
        val remote = fake<CallTagsRepository> { name -> if (name == "getTags") { remoteCalls++; ApiResult.Success(listOf(sales)) } else null }
        // The TagApiDataSource proxy answers null to every call.
        val repository = TagRepository(DBTagDataSource(database.tagDao, CacheEntityMapper2()), remote, fake<TagApiDataSource> { null })

        assertEquals(ApiResult.Success(listOf(sales)), repository.getCompanyTags())
        assertEquals(ApiResult.Success(listOf(sales)), repository.getCompanyTags())
        // Two identical results but one remote call: the second read was served from the tag
        // table.
        assertEquals(1, remoteCalls)

        // Emptying the table sends the next read back to the API, which raises the count to 2.
        repository.clearTags()
        repository.getCompanyTags()
        assertEquals(2, remoteCalls)
    }
}
