/*
 * Drives PermissionDelegateInteractor against a PermissionGateway made with a dynamic Proxy that
 * answers by method name: request methods are logged in requested, methods ending in Granted
 * answer from granted, other Boolean methods return true and the rest return null. The tests check
 * which requests go out and how a result is read back.
 */
package com.garrotia.core.android.permission

import com.garrotia.domain.usecase.permissions.Permission.CONTACTS_SYNC
import com.garrotia.domain.usecase.permissions.Permission.MICRO
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.PermissionGateway

class PermissionDelegateInteractorTest {

    private val granted = mutableSetOf<String>()
    private val requested = mutableListOf<String>()

    /** A device on which every permission is offered and can be asked; only [granted] ones are given. */
    private val gateway = Proxy.newProxyInstance(
        PermissionGateway::class.java.classLoader, arrayOf(PermissionGateway::class.java)
    ) { _, method, _ ->
        when {
            method.name.startsWith("request") -> { requested += method.name; null }
            // The whole method name is matched, so a test grants a permission by adding a name
            // such as isMicroGranted.
            method.name.endsWith("Granted") -> method.name in granted
            method.returnType == Boolean::class.javaPrimitiveType -> true
            else -> null
        }
    } as PermissionGateway

    private val interactor = PermissionDelegateInteractor(gateway)

    @Test
    fun onlyAMissingPermissionIsRequested() = runBlocking {
        granted += "isMicroGranted"

        assertTrue(interactor.requestPermission(MICRO))
        assertTrue(interactor.requestPermission(CONTACTS_SYNC))

        // MICRO was already granted, so only the missing CONTACTS_SYNC produced a request.
        assertEquals(listOf("requestContactsSync"), requested)
    }

    @Test
    fun aResultIsReadAgainForItsOwnRequestCodeOnly() = runBlocking {
        assertFalse(interactor.getPermissionStates().getValue(CONTACTS_SYNC).isGranted)
        granted += "isContactsSyncGranted"

        // The grant comes after the first read, so the result shows the state read again: 7190
        // gives CONTACTS_SYNC as granted, while 1 gives null.
        val result = interactor.awaitActivityResult(7190)!!

        assertEquals(CONTACTS_SYNC, result.permission)
        assertTrue(result.info.isGranted)
        assertNull(interactor.awaitActivityResult(1))
    }
}
