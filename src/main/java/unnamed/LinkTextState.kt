package unnamed

import androidx.compose.ui.text.b
import androidx.compose.ui.text.f
import androidx.compose.ui.text.r
import kotlin.jvm.internal.Ref

internal class LinkTextState(val initialText: b) {
    var currentText: b = initialText
        private set

    fun applyLinkStyle(linkRange: b.d<f>, newStyle: r?) {
        // set once the range just seen is the link range, so the style range right after it gets restyled
        val isFirstMatchRef = Ref.BooleanRef()
        // Rebuilt from initialText on every call, so an earlier restyle is discarded.
        currentText = initialText.p { range ->

            if (
                isFirstMatchRef.element &&
                range.g() is r &&
                range.h() == linkRange.h() &&
                range.f() == linkRange.f()
            ) {
                // Keeps the range bounds and swaps only the style, using a default r() when
                // newStyle is null.
                b.d(newStyle ?: r(), range.h(), range.f())
            } else {
                range
            }
                .also {
                    // Reset after every range, so only the range right after linkRange can match.
                    isFirstMatchRef.element = linkRange == range
                }
        }
    }
}
