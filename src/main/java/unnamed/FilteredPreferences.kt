package unnamed

import android.content.SharedPreferences

class FilteredPreferences(
    val prefs: SharedPreferences,
    val keys: Set<String>?,
) {
    /**
     * Returns the stored entries whose key is in [keys] (all entries when [keys] is null),
     * with set values turned into lists.
     */
    fun snapshot(): Map<String, Any?> {
        return prefs.all
            .filterKeys { keys == null || it in keys }
            .mapValues { if (it.value is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                (it.value as Set<String?>).toList()
            } else {
                it.value
            } }
    }
}
