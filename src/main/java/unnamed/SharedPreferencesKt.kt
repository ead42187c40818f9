package unnamed

import android.content.SharedPreferences
import com.garrotia.service.sharedpreferences.SharedPref

/** A value stored in these preferences under [key], read as [defaultValue] while unset. */
internal fun <T> SharedPreferences.preference(key: String, defaultValue: T): MutableValue<T> =
    SharedPref(this, key, defaultValue)

internal fun <T> createPreference(sharedPreferences: SharedPreferences, key: String, defaultValue: T): MutableValue<T> =
    sharedPreferences.preference(key, defaultValue)
