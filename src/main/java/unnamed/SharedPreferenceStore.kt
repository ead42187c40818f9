package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

/** Values kept in the app's [SharedPreferences], each under its key with a default until it is set. */
class SharedPreferenceStore(private val preferences: SharedPreferences) : PreferenceStore2 {

    override fun <T : Any> observeValue(key: String, defaultValue: T): MutableValue<T> =
        PreferenceValue(preferences, key, defaultValue)

    override fun getString(key: String, defaultValue: String): StringStore = object : StringStore {
        override fun isEmpty(): Boolean = getValue().isEmpty()

        override fun isSet(): Boolean = preferences.contains(key)

        override fun setValue(value: String) {
            preferences.edit { putString(key, value) }
        }

        override fun getValue(): String = preferences.getString(key, defaultValue) ?: defaultValue

        override fun clear() {
            preferences.edit { remove(key) }
        }
    }
}

/** One value of [SharedPreferences], of the type of its default (String, Int, Long, Float or Boolean). */
class PreferenceValue<T : Any>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
) : MutableValue<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (defaultValue) {
        is String -> preferences.getString(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        is Boolean -> preferences.getBoolean(key, defaultValue)
        else -> error("${defaultValue::class.java.name} can't be kept in preferences")
    } as T

    override fun isSet(): Boolean = preferences.contains(key)

    override fun set(value: T) {
        preferences.edit { put(value) }
    }

    override fun trySet(value: T): Boolean = preferences.edit().apply { put(value) }.commit()

    override fun clear() {
        preferences.edit { remove(key) }
    }

    private fun SharedPreferences.Editor.put(value: T) {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            else -> error("${value::class.java.name} can't be kept in preferences")
        }
    }
}

/** A string of [SharedPreferences] that may not be set yet; until it is, [get] gives the default. */
class StringPreference(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String,
) {
    val isSet: Boolean get() = preferences.contains(key)

    fun get(): String = preferences.getString(key, defaultValue) ?: defaultValue
}

fun SharedPreferences.stringPreference(key: String, defaultValue: String): StringPreference =
    StringPreference(this, key, defaultValue)
