/*
 * Maps each Bitrate value to a resource id and to a BitrateConfig carrying the matching Quality
 * level.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.preferences.call.quality.network.quality.Quality

class BitrateQualityMapper : BitrateMapper2 {

    /**
     * Exhaustive over the three Bitrate values with no else branch, so adding a value fails to
     * compile until it is mapped here.
     */
    override fun toBitrateCode(bitrate: Bitrate): Int = when (bitrate) {
        Bitrate.HIGHEST_QUALITY -> R.id.bitrate_highest
        Bitrate.MEDIUM_QUALITY -> R.id.bitrate_medium
        Bitrate.PHONE_QUALITY -> R.id.bitrate_phone
    }

    override fun getBitrateConfig(bitrate: Bitrate): BitrateConfig {
        return when (bitrate) {
            Bitrate.HIGHEST_QUALITY -> BitrateConfig(Quality.HIGHEST)
            Bitrate.MEDIUM_QUALITY -> BitrateConfig(Quality.MEDIUM)
            else -> BitrateConfig(Quality.PHONE)
        }
    }
}
