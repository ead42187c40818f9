package com.garrotia.service.db

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import net.zetetic.database.sqlcipher.SQLiteCustomFunction
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * SQLCipher's native library is built for Android only, so on the test JVM its connection runs on
 * the framework's SQLite as Robolectric provides it (the same JNI surface, forked from Android's). The key is accepted
 * and not applied: the host database is not encrypted. Registered in robolectric.properties, with
 * net.zetetic.database and this package instrumented (which also makes System.loadLibrary a no-op).
 */
@Implements(className = "net.zetetic.database.sqlcipher.SQLiteConnection", isInAndroidSdk = false)
class ShadowSqlcipherConnection {
    companion object {
        @JvmStatic @Implementation
        fun nativeOpen(path: String, flags: Int, label: String, trace: Boolean, profile: Boolean): Long {
            return connectionNative("nativeOpen", path, flags, label, trace, profile, -1, -1) as Long
        }

        @JvmStatic @Implementation fun nativeKey(connection: Long, key: ByteArray): Int = 0
        @JvmStatic @Implementation fun nativeReKey(connection: Long, key: ByteArray): Int = 0
        @JvmStatic @Implementation fun nativeHasCodec(): Boolean = false
        @JvmStatic @Implementation fun nativeRegisterCustomFunction(connection: Long, function: SQLiteCustomFunction) = Unit
        @JvmStatic @Implementation fun nativeRegisterLocalizedCollators(connection: Long, locale: String) {
            connectionNative("nativeRegisterLocalizedCollators", connection, locale)
        }
        @JvmStatic @Implementation fun nativeClose(connection: Long) { connectionNative("nativeClose", connection) }
        @JvmStatic @Implementation fun nativePrepareStatement(connection: Long, sql: String): Long =
            connectionNative("nativePrepareStatement", connection, sql) as Long
        @JvmStatic @Implementation fun nativeFinalizeStatement(connection: Long, statement: Long) {
            connectionNative("nativeFinalizeStatement", connection, statement)
        }
        @JvmStatic @Implementation fun nativeGetParameterCount(connection: Long, statement: Long): Int =
            connectionNative("nativeGetParameterCount", connection, statement) as Int
        @JvmStatic @Implementation fun nativeIsReadOnly(connection: Long, statement: Long): Boolean =
            connectionNative("nativeIsReadOnly", connection, statement) as Boolean
        @JvmStatic @Implementation fun nativeGetColumnCount(connection: Long, statement: Long): Int =
            connectionNative("nativeGetColumnCount", connection, statement) as Int
        @JvmStatic @Implementation fun nativeGetColumnName(connection: Long, statement: Long, index: Int): String? =
            connectionNative("nativeGetColumnName", connection, statement, index) as String?
        @JvmStatic @Implementation fun nativeBindNull(connection: Long, statement: Long, index: Int) {
            connectionNative("nativeBindNull", connection, statement, index)
        }
        @JvmStatic @Implementation fun nativeBindLong(connection: Long, statement: Long, index: Int, value: Long) {
            connectionNative("nativeBindLong", connection, statement, index, value)
        }
        @JvmStatic @Implementation fun nativeBindDouble(connection: Long, statement: Long, index: Int, value: Double) {
            connectionNative("nativeBindDouble", connection, statement, index, value)
        }
        @JvmStatic @Implementation fun nativeBindString(connection: Long, statement: Long, index: Int, value: String) {
            connectionNative("nativeBindString", connection, statement, index, value)
        }
        @JvmStatic @Implementation fun nativeBindBlob(connection: Long, statement: Long, index: Int, value: ByteArray) {
            connectionNative("nativeBindBlob", connection, statement, index, value)
        }
        @JvmStatic @Implementation fun nativeResetStatementAndClearBindings(connection: Long, statement: Long) {
            connectionNative("nativeResetStatementAndClearBindings", connection, statement)
        }
        @JvmStatic @Implementation fun nativeExecute(connection: Long, statement: Long) {
            connectionNative("nativeExecute", connection, statement, false)
        }
        @JvmStatic @Implementation fun nativeExecuteRaw(connection: Long, statement: Long) {
            connectionNative("nativeExecute", connection, statement, false)
        }
        @JvmStatic @Implementation fun nativeExecuteForLong(connection: Long, statement: Long): Long =
            connectionNative("nativeExecuteForLong", connection, statement) as Long
        @JvmStatic @Implementation fun nativeExecuteForString(connection: Long, statement: Long): String? =
            connectionNative("nativeExecuteForString", connection, statement) as String?
        @JvmStatic @Implementation fun nativeExecuteForBlobFileDescriptor(connection: Long, statement: Long): Int =
            connectionNative("nativeExecuteForBlobFileDescriptor", connection, statement) as Int
        @JvmStatic @Implementation fun nativeExecuteForChangedRowCount(connection: Long, statement: Long): Int =
            connectionNative("nativeExecuteForChangedRowCount", connection, statement) as Int
        @JvmStatic @Implementation fun nativeExecuteForLastInsertedRowId(connection: Long, statement: Long): Long =
            connectionNative("nativeExecuteForLastInsertedRowId", connection, statement) as Long
        @JvmStatic @Implementation
        fun nativeExecuteForCursorWindow(
            connection: Long, statement: Long, window: Long, startPos: Int, requiredPos: Int, countAllRows: Boolean,
        ): Long = connectionNative("nativeExecuteForCursorWindow", connection, statement, window, startPos, requiredPos, countAllRows) as Long
        @JvmStatic @Implementation fun nativeGetDbLookaside(connection: Long): Int = connectionNative("nativeGetDbLookaside", connection) as Int
        @JvmStatic @Implementation fun nativeCancel(connection: Long) { connectionNative("nativeCancel", connection) }
        @JvmStatic @Implementation fun nativeResetCancel(connection: Long, cancelable: Boolean) {
            connectionNative("nativeResetCancel", connection, cancelable)
        }
    }
}

/** SQLCipher's cursor window, on the framework's cursor window. */
@Implements(className = "net.zetetic.database.CursorWindow", isInAndroidSdk = false)
class ShadowSqlcipherCursorWindow {
    companion object {
        @JvmStatic @Implementation
        fun nativeCreate(name: String, size: Int): Long {
            return windowNative("nativeCreate", name, size) as Long
        }
        @JvmStatic @Implementation fun nativeDispose(window: Long) { windowNative("nativeDispose", window) }
        @JvmStatic @Implementation fun nativeClear(window: Long) { windowNative("nativeClear", window) }
        @JvmStatic @Implementation fun nativeGetName(window: Long): String? = windowNative("nativeGetName", window) as String?
        @JvmStatic @Implementation fun nativeGetNumRows(window: Long): Int = windowNative("nativeGetNumRows", window) as Int
        @JvmStatic @Implementation fun nativeSetNumColumns(window: Long, columns: Int): Boolean =
            windowNative("nativeSetNumColumns", window, columns) as Boolean
        @JvmStatic @Implementation fun nativeAllocRow(window: Long): Boolean = windowNative("nativeAllocRow", window) as Boolean
        @JvmStatic @Implementation fun nativeFreeLastRow(window: Long) { windowNative("nativeFreeLastRow", window) }
        @JvmStatic @Implementation fun nativeGetType(window: Long, row: Int, column: Int): Int =
            windowNative("nativeGetType", window, row, column) as Int
        @JvmStatic @Implementation fun nativeGetBlob(window: Long, row: Int, column: Int): ByteArray? =
            windowNative("nativeGetBlob", window, row, column) as ByteArray?
        @JvmStatic @Implementation fun nativeGetString(window: Long, row: Int, column: Int): String? =
            windowNative("nativeGetString", window, row, column) as String?
        @JvmStatic @Implementation fun nativeGetLong(window: Long, row: Int, column: Int): Long =
            windowNative("nativeGetLong", window, row, column) as Long
        @JvmStatic @Implementation fun nativeGetDouble(window: Long, row: Int, column: Int): Double =
            windowNative("nativeGetDouble", window, row, column) as Double
        @JvmStatic @Implementation fun nativePutBlob(window: Long, value: ByteArray, row: Int, column: Int): Boolean =
            windowNative("nativePutBlob", window, value, row, column) as Boolean
        @JvmStatic @Implementation fun nativePutString(window: Long, value: String, row: Int, column: Int): Boolean =
            windowNative("nativePutString", window, value, row, column) as Boolean
        @JvmStatic @Implementation fun nativePutLong(window: Long, value: Long, row: Int, column: Int): Boolean =
            windowNative("nativePutLong", window, value, row, column) as Boolean
        @JvmStatic @Implementation fun nativePutDouble(window: Long, value: Double, row: Int, column: Int): Boolean =
            windowNative("nativePutDouble", window, value, row, column) as Boolean
        @JvmStatic @Implementation fun nativePutNull(window: Long, row: Int, column: Int): Boolean =
            windowNative("nativePutNull", window, row, column) as Boolean
    }
}

/** Calls the framework's own natives (which Robolectric shadows) of [className] by name. */
private class FrameworkNatives(className: String) {
    private val methods: Map<String, Method> = Class.forName(className).declaredMethods
        .filter { Modifier.isNative(it.modifiers) || it.name.startsWith("native") }
        .associateBy { it.name }
        .onEach { it.value.isAccessible = true }

    // A native's own exception (a constraint failure that Room's upsert catches) is thrown as the native throws it.
    fun call(name: String, vararg args: Any?): Any? =
        try { methods.getValue(name).invoke(null, *args) } catch (e: java.lang.reflect.InvocationTargetException) { throw e.targetException }
}

private val connectionNatives by lazy { FrameworkNatives("android.database.sqlite.SQLiteConnection") }
private val windowNatives by lazy { FrameworkNatives("android.database.CursorWindow") }

private fun connectionNative(name: String, vararg args: Any?): Any? = connectionNatives.call(name, *args)
private fun windowNative(name: String, vararg args: Any?): Any? = windowNatives.call(name, *args)
