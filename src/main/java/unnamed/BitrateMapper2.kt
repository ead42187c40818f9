package unnamed

import com.garrotia.entity.Bitrate

/**
 * Maps a Bitrate to an integer code and to its BitrateConfig.
 */
interface BitrateMapper2 {
    fun toBitrateCode(bitrate: Bitrate): Int
    fun getBitrateConfig(bitrate: Bitrate): BitrateConfig
}
