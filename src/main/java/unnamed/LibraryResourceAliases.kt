package unnamed

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

// Names under which the design views call the resource and context helpers of androidx and DisplayUtils.

/** getColor, getDrawable, getSystemService of a Context. */
typealias ContextServices = ContextCompat

typealias ContextColors = ContextCompat

typealias ContextColorHelper = ContextCompat

typealias ContextResources = ContextCompat

/** getDrawable(context, id), with vector drawables on every API level. */
typealias DrawableLoader = AppCompatResources

typealias DrawableResources = AppCompatResources

/** getColor, getDrawable (resources, id, theme) and getFont (context, id). */
typealias ResourceHelper = ResourcesCompat

typealias DimensionUtils = DisplayUtils

typealias DisplayUnits = DisplayUtils
