/*
 * Checks that DBTeammateDataSource saves a teammate, applies an availability update keyed by
 * teammate id, and reports an unknown teammate as a cache failure. It runs on an in-memory Room
 * database with a hand-written mapper between CacheTeammate rows and Teammate models. The round
 * trip through that mapper must give back a Teammate equal to the saved one, apart from the
 * updated availability.
 */
package com.garrotia.service.db.datasource

import androidx.room.Room
import com.garrotia.entity.FailureReason
import com.garrotia.entity.contact.Availability
import com.garrotia.service.db.GarrotiaDatabase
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
import unnamed.ApiResult
import unnamed.CacheTeammate
import unnamed.DraftContentJsonConverter
import unnamed.EntityMapper
import unnamed.Logger2
import unnamed.Teammate
import unnamed.UriResolver

@RunWith(RobolectricTestRunner::class)
class DBTeammateDataSourceTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    /**
     * Maps both ways by argument position. toModel rebuilds the numeric id by parsing teammateId,
     * so a non-numeric teammateId throws NumberFormatException. toEntity stores null names as
     * empty strings and passes null in the seventh field, so a teammate with null names would come
     * back with "" and no longer compare equal.
     */
    private val mapper = object : EntityMapper<CacheTeammate, Teammate> {
        override fun toModel(entity: CacheTeammate) = Teammate(
            entity.teammateId.toInt(), entity.companyName, entity.firstName, entity.lastName, entity.fullName,
            entity.picture, entity.teammateId, emptyList(), entity.availability, entity.extensionDigit,
        )
        override fun toEntity(model: Teammate) = CacheTeammate(
            model.teammateId, model.companyName.orEmpty(), model.firstName.orEmpty(), model.lastName.orEmpty(),
            model.fullName.orEmpty(), model.picture, null, model.extensionDigit, model.availability,
        )
    }

    @After fun close() = database.close()

    @Test
    fun aSavedTeammateComesBackWithItsNewAvailabilityAndAnUnknownOneIsACacheFailure() = runBlocking {
        val source = DBTeammateDataSource(database.voicemailDao, mapper)
        // The numeric id 7 and the teammateId "7" agree, which toModel needs because it derives
        // one from the other. Every name is set and the picture is "", so mapping out and back
        // gives equal values.
        val teammate = Teammate(7, "Garrotia", "Ada", "Lovelace", "Ada Lovelace", "", "7", emptyList())

        source.saveTeammate(teammate)
        // Updates are keyed by the teammateId string. The saved row must then read back with
        // AVAILABLE and every other field unchanged.
        source.updateAvailability(mapOf("7" to Availability.AVAILABLE))

        assertEquals(teammate.copy(availability = Availability.AVAILABLE), (source.getTeammateByTeammateId("7") as ApiResult.Success).value)
        // No teammate "8" was saved, so the lookup is expected to fail with FailureReason.CACHE.
        assertEquals(FailureReason.CACHE, (source.getTeammateByTeammateId("8") as ApiResult.Failure).type)
    }
}
