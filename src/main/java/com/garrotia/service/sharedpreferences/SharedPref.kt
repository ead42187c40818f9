/*
 * Wraps one SharedPreferences key as a typed MutableValue. The getter is chosen by the runtime
 * type of defaultValue and the putter by the type of the value written. set and clear write
 * asynchronously through apply, while trySet writes synchronously through commit and returns its
 * result. If the stored value has a different type from the default, get returns the default.
 */
package com.garrotia.service.sharedpreferences

import android.content.SharedPreferences
import unnamed.MutableValue

internal class SharedPref<T>(
    private val sharedPreferences: SharedPreferences,
    val key: String,
    val defaultValue: T
) : MutableValue<T> {

    override fun get(): T {
        return try {
            // The branch follows the default's type: for example, SharedPref(prefs, "k", 0) reads
            // with getInt.
            when (defaultValue) {
                is Int -> sharedPreferences.getInt(key, defaultValue)
                is Float -> sharedPreferences.getFloat(key, defaultValue)
                is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
                is Long -> sharedPreferences.getLong(key, defaultValue)
                is String -> sharedPreferences.getString(key, defaultValue)
                is Set<*> -> {
                    // An empty set passes all() and is read as a string set.
                    if (defaultValue.all { it is String }) {
                        // safely cast after the check
                        @Suppress("UNCHECKED_CAST")
                        sharedPreferences.getStringSet(key, defaultValue as Set<String>)
                    } else {
                        error("This is not handled by SharedPref")
                    }
                }

                // Only a null default reaches this branch, because a String default already
                // matched the earlier String case.
                null, is String -> sharedPreferences.getString(key, defaultValue as String?)
                else -> error("Type is not handled by SharedPref")
            } as T
        } catch (ex: ClassCastException) {
            // Getters throw ClassCastException when the stored type differs, such as a String
            // stored under a key read with an Int default.
            defaultValue
        }
    }

    override fun set(value: T) {
        // This calls the member apply below, which runs the block and then Editor.apply. Kotlin's
        // scope function apply is not used here, because the member takes precedence.
        apply { putValue(value) }
    }

    override fun isSet(): Boolean = sharedPreferences.contains(key)

    override fun trySet(value: T): Boolean {
        // commit blocks until the write finishes and returns false if it fails.
        return commit { putValue(value) }
    }

    override fun clear() {
        apply { remove(key) }
    }

    fun apply(block: SharedPreferences.Editor.() -> SharedPreferences.Editor) {
        sharedPreferences.edit().block().apply()
    }

    fun commit(block: SharedPreferences.Editor.() -> SharedPreferences.Editor): Boolean {
        return sharedPreferences.edit().block().commit()
    }

    // Unsupported types leave the editor unchanged
    private fun SharedPreferences.Editor.putValue(value: T): SharedPreferences.Editor {
        // A null value falls to else, so set(null) writes nothing and leaves the old value. Only
        // clear removes the key.
        return when (value) {
            is Int -> putInt(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Set<*> -> {
                if (value.all { it is String }) {
                    // safely cast after the check
                    @Suppress("UNCHECKED_CAST")
                    putStringSet(key, value as Set<String>)
                } else {
                    // Here the editor is unchanged, so set writes nothing, and trySet still
                    // commits and returns commit's result.
                    this
                }
            }

            else -> this
        }
    }
}
