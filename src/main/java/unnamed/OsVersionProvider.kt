package unnamed

/**
 * The Android version gates that session checks, onboarding and notifications read.
 */
interface OsVersionProvider {

    fun showPhoneCall(): Boolean

    fun showPushNotification(): Boolean

    fun isAtLeastAndroid14(): Boolean

    fun isAboveAndroid11(): Boolean

    fun isBelowAndroid8_0(): Boolean
}
