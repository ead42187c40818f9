package unnamed

import android.content.SharedPreferences
import com.garrotia.service.sharedpreferences.SharedPref

/**
 * Values kept in SharedPreferences under a key; the default stands while the key is unset.
 */
internal object PreferenceValues {
    fun stringPreference(sharedPreferences: SharedPreferences, key: String, defaultValue: String): MutableValue<String> =
        SharedPref(sharedPreferences, key, defaultValue)

    fun <T> observe(sharedPreferences: SharedPreferences, key: String, defaultValue: T): MutableValue<T> =
        SharedPref(sharedPreferences, key, defaultValue)
}
