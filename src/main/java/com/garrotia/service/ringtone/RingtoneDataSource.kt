/*
 * Stores the chosen ringtone as one "id;name" string and a separate URI string in
 * SharedPreferences, and serves both through PreferenceStore. The getters split the stored string
 * at ';': the part before it is the id and the part after it is the name. getCurrentRingtone
 * builds a Ringtone from both parts, and saveMode writes them back in the same joined form.
 */
package com.garrotia.service.ringtone

import android.content.SharedPreferences
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.PreferenceStore
import unnamed.Ringtone
import unnamed.createPreference

class RingtoneDataSource(
    sharedPreferences: SharedPreferences,
    private val dispatchers: CoroutineDispatchers
) : PreferenceStore {
    /**
     * The default holds both fields joined by ';', so the split in the getters always has two
     * parts before anything is saved.
     */
    private val selectedRingtone = createPreference(
        sharedPreferences,
        "selected_ringtone",
        "ringtone;Default ringtone",
    )

    private val ringtoneUri = createPreference(
        sharedPreferences,
        "selected_ringtone_uri",
        "ringtone",
    )

    override suspend fun getCurrentRingtoneName(): String {
        return withContext(dispatchers.io) {
            // Worked example: the default splits to ["ringtone", "Default ringtone"], so index 1
            // gives "Default ringtone".
            selectedRingtone.get().split(";")[1]
        }
    }

    override suspend fun fetchSecondaryString(): String {
        // Index 0 is the id part, which is "ringtone" for the default. Unlike the name getter,
        // this read stays on the caller's dispatcher.
        return selectedRingtone.get().split(";")[0]
    }

    override suspend fun getCurrentRingtone(): Ringtone? {
        return Ringtone(
            fetchSecondaryString(),
            getCurrentRingtoneName(),
        )
    }

    override fun getString(): String {
        return ringtoneUri.get()
    }

    override suspend fun saveMode(newValue: Ringtone): Boolean {
        // Joins id and name in the order the getters split them, and returns trySet's Boolean
        // result.
        return selectedRingtone.trySet("${newValue.id};${newValue.name}")
    }

    override fun setString(newValue: String) {
        ringtoneUri.set(newValue)
    }

    override fun trySetString(newValue: String): Boolean {
        return ringtoneUri.trySet(newValue)
    }

    companion object
}
