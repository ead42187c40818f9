package unnamed

import java.util.Locale

/**
 * The device maker's restrictions on apps started in the background (auto-start): the maker's
 * name, whether they still apply, and the maker's settings where they are turned off.
 */
class ManufacturerRestrictionsHelper(
    private val autoStartHelper: SessionHandle,
) {
    val manufacturer: String
        get() = autoStartHelper.sessionId.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    val isRestricted: Boolean
        get() = autoStartHelper.isActive

    fun disableRestrictions() {
        autoStartHelper.close()
    }
}
