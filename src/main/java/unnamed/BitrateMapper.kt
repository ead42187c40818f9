package unnamed

import com.garrotia.entity.Bitrate

/** The stored bitrate preset as the call's maximum average bitrate in kbps (none when no preset is stored). */
class BitrateMapper {
    fun map(bitrate: Bitrate?): Int? = bitrate?.kbps
}
