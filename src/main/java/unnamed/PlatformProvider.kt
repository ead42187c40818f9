package unnamed

import com.ionspin.kotlin.bignum.integer.Platform

/**
 * Convenient class to provide at runtime the current platform like JS, JVM, ANDROID, IOS
 */
public object PlatformProvider {
    /**
     * Returns the current [Platform]
     */
    public fun getPlatform(): Platform {
        // Always reports JVM, whatever device the code runs on.
        return Platform.JVM
    }

}
