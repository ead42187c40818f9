package unnamed

import android.content.res.ColorStateList
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.content.ContextCompat

/** Tints a player row's seek bar and spinner after a [PlayerTheme]; a null theme leaves them as they are. */
object PlayerThemeApplier {
    fun applySeekBar(theme: PlayerTheme?, seekBar: SeekBar) {
        theme ?: return
        val primary = ColorStateList.valueOf(ContextCompat.getColor(seekBar.context, theme.primary))
        seekBar.progressTintList = primary
        seekBar.thumbTintList = primary
    }

    fun applyProgress(theme: PlayerTheme?, progress: ProgressBar) {
        theme ?: return
        progress.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(progress.context, theme.secondary))
    }
}
