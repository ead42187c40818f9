/*
 * Converts the platform's default LocaleList into a LocaleEntryList and caches the result until
 * the default list changes. It also parses language tags into Locale values and logs an error when
 * a tag resolves to the undetermined locale. The cache is two fields that are read and replaced
 * together under one lock.
 */
package unnamed

import android.os.LocaleList
import android.util.Log
import java.util.Locale

internal class AndroidLocaleDelegate : LocaleProviderAdapter {
    /**
     * The platform list that cachedLocaleList was built from. It is compared by reference, so an
     * equal but distinct LocaleList instance still causes a rebuild.
     */
    private var lastLocaleList: LocaleList? = null
    private var cachedLocaleList: LocaleEntryList? = null

    private val lock = LocaleLock()

    override val locales: LocaleEntryList
        get() {
            val conf = LocaleList.getDefault()
            // Holding the lock keeps lastLocaleList and cachedLocaleList paired, so a reader never
            // sees a new source list matched with an old wrapper.
            synchronized(lock) {
                val cached = cachedLocaleList
                if (cached != null && conf === lastLocaleList) {
                    return cached
                } else {
                    val size = conf.size()
                    val list = ArrayList<LocaleEntry>(size)
                    for (index in 0 until size) {
                        list.add(LocaleEntry(conf[index]))
                    }
                    val wrapped = LocaleEntryList(list)
                    lastLocaleList = conf
                    cachedLocaleList = wrapped
                    return wrapped
                }
            }
        }

    override fun parseLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // An ill-formed tag can resolve to the undetermined locale, whose tag is "und". That
        // locale is still returned; the method only logs.
        if (locale.toLanguageTag() == "und") {
            Log.e(tag(), "The language tag $languageTag is not well-formed. Locale " +
                    "is resolved to Undetermined. Note that underscore '_' is not a " +
                    "valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }
}
