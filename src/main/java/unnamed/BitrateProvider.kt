package unnamed

import com.garrotia.entity.Bitrate

/**
 * Provides the default, minimum and maximum [Bitrate].
 */
interface BitrateProvider {
    /**
     * Each bound comes from its own call rather than as one range.
     */
    fun getDefaultBitrate(): Bitrate
    fun getMinBitrate(): Bitrate
    fun getMaxBitrate(): Bitrate
}
