package com.garrotia.entity.analytics

/**
 * Only one constant, so every value of this type is ACTIVITY_DETAIL_VIEW.
 */
enum class `CallShareActions$ShareAction$ShareActionLocation` {
    ACTIVITY_DETAIL_VIEW,
}
