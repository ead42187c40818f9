/*
 * Enum of feature flag keys, each supplying its string value through the FeatureFlagKey interface.
 */
package com.garrotia.entity

import unnamed.FeatureFlagKey

enum class GrowthBookFeatureFlagKey(override val value: String) : FeatureFlagKey {
    UNIFIED_LOGIN("android-single-login-ui")
}
