/*
 * Holds thumb, track and ripple colors and exposes thumb and track as ConfigProvider's localConfig
 * and remoteConfig. Equality and hashing cover all three fields.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class DefaultSwitchColors(
    val thumb: ThumbColors,
    val track: TimestampProvider,
    val ripple: Color,
) : ConfigProvider {

    override val localConfig: ThumbColors
        get() = this.thumb

    override val remoteConfig: TimestampProvider
        get() = this.track

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultSwitchColors) return false

        if (thumb != other.thumb) return false
        if (track != other.track) return false
        if (ripple != other.ripple) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thumb.hashCode()
        result = 31 * result + track.hashCode()
        result = 31 * result + ripple.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints under the name SwitchColors, not the class name.
        return "SwitchColors(thumb=$thumb, track=$track, ripple=$ripple)"
    }
}
