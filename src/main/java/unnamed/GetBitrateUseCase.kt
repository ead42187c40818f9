/*
 * Supplies a Bitrate on demand through one synchronous call.
 */
package unnamed

import com.garrotia.entity.Bitrate

interface GetBitrateUseCase {
    fun getBitrate(): Bitrate
}
