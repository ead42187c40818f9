package unnamed

import com.garrotia.entity.Bitrate

/** The bitrate the user chose, as stored in the settings. */
interface BitratePreferenceUseCase {
    fun getPreferredBitrate(): Bitrate
}
