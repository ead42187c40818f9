/*
 * Exercises CallFilterRepository built on two separate CallFilterCache instances, checking what
 * hasFilters, hasEditFilters and getCallFilter report before and after applyEditCache.
 */
package com.garrotia.repository

import com.garrotia.entity.filter.calltypes.CallTypes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CallFilter
import unnamed.CallFilterCache

/** The call history filter is edited as a draft and applied only when the user applies it. */
class CallFilterRepositoryTest {

    @Test
    fun draftCriteriaApplyOnlyOnApply() = runBlocking {
        val repository = CallFilterRepository(CallFilterCache(), CallFilterCache())
        // Any call type would do, so the first enum value is used.
        val callType = CallTypes.values().first()

        repository.initEditCache()
        repository.setCallTypes(listOf(callType))

        // Before applying, only the edit side reports a filter.
        assertFalse(repository.hasFilters())
        assertTrue(repository.hasEditFilters())

        repository.applyEditCache()

        assertTrue(repository.hasFilters())
        // After applying, the stored filter equals one holding only that call type, with every
        // other field at its default.
        assertEquals(CallFilter(callTypes = listOf(callType)), repository.getCallFilter())
    }
}
