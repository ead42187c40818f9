/*
 * Adds and reads suppressed exceptions with the platform Throwable methods when the Android SDK
 * level is 19 or higher, or unknown, and otherwise defers to the ThrowableStrategy parent.
 * SdkVersion reads the level once, when the object is first used.
 */
package unnamed

open class AndroidSuppressionStrategy : ThrowableStrategy() {

    // An unknown SDK version counts as supported
    private fun isAtLeastSdk(version: Int): Boolean {
        val ver = SdkVersion.sdkInt
        return (ver == null || ver >= version)
    }

    // Android's SDK_INT read by reflection, or null when it can't be read
    object SdkVersion {
        val sdkInt = try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                ?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    override fun getSuppressedSafely(exception: Throwable): List<Throwable> {
        if (isAtLeastSdk(19)) {
            return exception.suppressed.toList()
        } else {
            return super.getSuppressedSafely(exception)
        }
    }
}
