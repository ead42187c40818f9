/*
 * Lists three quality levels, and HIGHEST sets the view model's starting state.
 */
package com.garrotia.preferences.call.quality.network.quality

enum class Quality {
    HIGHEST,
    MEDIUM,
    PHONE
}
