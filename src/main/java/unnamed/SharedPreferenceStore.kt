package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garrotia.service.sharedpreferences.SharedPref

/** Values kept in the app's [SharedPreferences], each under its key with a default until it is set. */
class SharedPreferenceStore(private val preferences: SharedPreferences) : PreferenceStore2 {

    override fun <T : Any> observeValue(key: String, defaultValue: T): MutableValue<T> =
        SharedPref(preferences, key, defaultValue)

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

/** A string kept in these preferences under [key], read as [defaultValue] while unset. */
internal fun SharedPreferences.stringPreference(key: String, defaultValue: String): MutableValue<String> =
    preference(key, defaultValue)

/** A value kept in these preferences under [key] (a string, or a number as its default is). */
internal fun <T> SharedPreferences.stringPreferences(key: String, defaultValue: T): MutableValue<T> =
    preference(key, defaultValue)

internal fun <T> SharedPreferences.toSharedPreference(key: String, defaultValue: T): MutableValue<T> =
    preference(key, defaultValue)

/** The value as a property: read and written through [MutableValue.get] and [MutableValue.set]. */
internal fun <T> MutableValue<T>.delegate(): kotlin.properties.ReadWriteProperty<Any?, T> =
    object : kotlin.properties.ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = get()

        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) = set(value)
    }
