package unnamed

import com.garrotia.entity.Bitrate

/** The stored bitrate, read by the call-quality preferences. */
interface BitrateDataSource {
    fun getBitrate(): Bitrate
}
