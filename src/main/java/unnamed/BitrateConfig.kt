package unnamed

import com.garrotia.preferences.call.quality.network.quality.Quality

/** The network-quality choice the preferences screen shows as selected. */
data class BitrateConfig(val quality: Quality)
