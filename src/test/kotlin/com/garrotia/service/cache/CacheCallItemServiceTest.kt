/*
 * Tests the call-item cache service over an in-memory CallCache backed by a ConcurrentHashMap. Two
 * calls are saved, and one is looked up by id, removed and looked up again. A missing id is
 * reported as ApiResult.Failure with reason CACHE, not as null or an exception.
 */
package com.garrotia.service.cache

import com.garrotia.entity.FailureReason
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.reference.LineId
import com.garrotia.service.cache.callitem.CacheCallItemService
import com.garrotia.service.cache.callitem.CallCache
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import unnamed.ApiResult
import unnamed.Call3
import unnamed.CallActor
import unnamed.ViaLine

class CacheCallItemServiceTest {

    /**
     * Builds an inbound, finished call whose id and callUuid differ only by the given number, so
     * the call a lookup returns can be told apart by its uuid.
     */
    private fun call(id: Int) = Call3(
        id = id,
        createdAt = Date(0),
        recordingUrl = null,
        type = CallType.CALLED,
        line = ViaLine(LineId.parse("3"), "+33100000000", "Support"),
        caller = CallActor("+33600000000", null, null, null, "+33 6 00 00 00 00"),
        direction = CallDirection.INBOUND,
        participants = null,
        archivedAt = null,
        contact = null,
        callee = CallActor("+33100000000", null, null, 7, "+33 1 00 00 00 00"),
        state = CallState.DONE,
        missedReason = null,
        callUuid = "uuid-$id",
    )

    @Test
    fun aCachedCallIsFoundByItsIdAndAMissingOneIsACacheFailure() = runBlocking {
        val service = CacheCallItemService(CallCache(ConcurrentHashMap()))
        service.saveAll(listOf(call(1), call(2)))

        // The uuid confirms that lookup by id 2 returned call(2) and not call(1).
        assertEquals("uuid-2", (service.getCallItem(2) as ApiResult.Success).value.callUuid)
        service.removeCall(2)
        val missing = service.getCallItem(2) as ApiResult.Failure
        // After the removal the same lookup fails, and its reason is CACHE.
        assertEquals(FailureReason.CACHE, missing.type)
        assertFalse(service.isItemExisting(2))
        // Only call 1 remains among all cached calls.
        assertEquals(listOf(1), service.getAllCalls().map { it.id })
    }
}
