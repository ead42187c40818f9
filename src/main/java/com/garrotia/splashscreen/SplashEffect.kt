/*
 * Closed set of splash outcomes; only Dialer carries data, the phone number to dial.
 */
package com.garrotia.splashscreen

internal sealed class SplashEffect {
    object Idle : SplashEffect()
    data class Dialer(val phoneNumber: String) : SplashEffect()
    object Waiting : SplashEffect()
    object Settled : SplashEffect()
}
