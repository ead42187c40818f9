/*
 * Applies each received boolean to the banner's clickable state, enabling or disabling taps on it.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.design.banner.Banner

internal class InCallFragmentSetupObservers21(
    private val banner: Banner
) : (Boolean) -> Unit {
    override operator fun invoke(clickable: Boolean) {
        banner.setClickable(clickable)
    }
}
