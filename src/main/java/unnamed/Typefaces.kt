package unnamed

import android.graphics.Typeface

/** Type faces the design's views set in code. */
object Typefaces {
    /** Labels of buttons: the medium sans-serif. */
    val button: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
