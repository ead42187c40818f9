package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Every size is in sp. The names run from longest (34) down to
 * shortest (10).
 */
object DelayConstants {
    val longestDelay: TextUnit = 34.sp
    val longDelay: TextUnit = 24.sp
    val mediumDelay: TextUnit = 18.sp
    val shortMediumDelay: TextUnit = 16.sp
    val shortDelay: TextUnit = 14.sp
    val shorterDelay: TextUnit = 12.sp
    val shortestDelay: TextUnit = 10.sp
}
