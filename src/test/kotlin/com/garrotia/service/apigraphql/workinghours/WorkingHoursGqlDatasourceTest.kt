/*
 * Signs in against the stub server and builds an Apollo client pointed straight at the server's
 * /graphql path. It then round-trips working hours: it reads the seeded slot, saves that slot with
 * one added slot, and reads the list again.
 */
package com.garrotia.service.apigraphql.workinghours

import com.apollographql.apollo.ApolloClient
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResult
import unnamed.TimeSlot
import unnamed.WorkingHoursGqlFactory

/** The user's working hours read and saved through the app's GraphQL data source on the stand-in server. */
class WorkingHoursGqlDatasourceTest {
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    @Test
    fun anAddedSlotIsSavedAndReadBack() = runBlocking {
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // The URL comes straight from the stub server, not from ApiServer.graphqlUrl, so no system
        // property is set in this test.
        val client = ApolloClient.Builder().serverUrl(server.url.resolve("/graphql").toString()).addHttpHeader("Authorization", "Bearer $token").build()
        val dataSource = WorkingHoursGqlDatasource({ client }, WorkingHoursGqlFactory())

        // single() requires the stub to start with exactly one time slot for user 101.
        val seeded = (dataSource.getWorkingHours("101") as ApiResult.Success).value.timeSlots.single()
        // The seeded slot is sent again together with the new one, and only the next read is
        // checked. Minutes 600 and 720 are hours 10 and 12.
        dataSource.updateTimeSlots("101", listOf(seeded, TimeSlot(id = 1, fromMinute = 600, toMinute = 720, days = listOf(6))))
        val saved = (dataSource.getWorkingHours("101") as ApiResult.Success).value.timeSlots

        assertEquals(listOf(0, 1, 2, 3, 4), seeded.days)
        // The seeded slot spans minutes 540 to 1080 (hours 9 to 18) on days 0 to 4. The saved list
        // keeps the order in which the slots were sent.
        assertEquals(listOf(TimeSlot(0, 540, 1080, listOf(0, 1, 2, 3, 4)), TimeSlot(1, 600, 720, listOf(6))), saved)
    }
}
