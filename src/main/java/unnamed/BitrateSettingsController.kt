/*
 * Serves bitrate settings from AppSettings; the default, min and max getters are not plain reads:
 * each stores a fixed Bitrate in the repository, sends a settings-located tracking event for it,
 * and then reads the stored value back.
 */
package unnamed

import com.garrotia.entity.Bitrate
import com.garrotia.entity.analytics.Location.Location

class BitrateSettingsController(
    private val repository: AppSettings,
    private val analyticsGateway: AnalyticsTracker3
) : BitratePreferenceUseCase, BitrateProvider {

    fun getBitrate(): Bitrate = repository.getBitrate()

    override fun getPreferredBitrate(): Bitrate = getBitrate()

    override fun getDefaultBitrate(): Bitrate {
        val bitrate = Bitrate.MEDIUM_QUALITY
        repository.setBitrate(bitrate)
        bitrate.saveBitrate()
        // Returns the value read back from the repository, not the local constant.
        return getBitrate()
    }

    override fun getMinBitrate(): Bitrate {
        val bitrate = Bitrate.HIGHEST_QUALITY
        repository.setBitrate(bitrate)
        bitrate.saveBitrate()
        return getBitrate()
    }

    override fun getMaxBitrate(): Bitrate {
        val bitrate = Bitrate.PHONE_QUALITY
        repository.setBitrate(bitrate)
        bitrate.saveBitrate()
        return getBitrate()
    }

    fun Bitrate.saveBitrate(): Unit =
        analyticsGateway.trackCallEvent(BitrateSettingTrackingEvent(Location.SETTINGS, this))
}
