package unnamed

import com.garrotia.R

/**
 * String resource ids named as the screens ask for them.
 */
object StringResources {
    val noteInputHint: Int = R.string.noteInputHint
    val viaSource: Int = R.string.viaSource
    val garrotiaBadgeTooltip: Int = R.string.garrotiaBadgeTooltip
    val crmSourceBadgeTooltip: Int = R.string.crmSourceBadgeTooltip
    val search: Int = R.string.search
    val noTimezone: Int = R.string.noTimezone
    val error: Int = R.string.error
}
