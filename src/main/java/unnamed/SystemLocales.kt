package unnamed

import android.os.LocaleList
import java.util.Locale

/**
 * The locales the device is set to, in the user's order of preference.
 */
class SystemLocales {
    val locales: List<Locale>
        get() = LocaleList.getDefault().let { list -> List(list.size()) { list[it] } }

    val primary: Locale
        get() = locales.firstOrNull() ?: Locale.getDefault()
}
