package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * The route's extras as the Bundle that the activity or fragment receives.
 */
fun convert(extras: Map<String, Any?>): Bundle = bundleOf(*extras.toList().toTypedArray())
