package unnamed

import android.content.Context
import com.garrotia.entity.Roaming

/**
 * The roaming servers as the call quality preferences show them: a label per server, the current
 * one selected.
 */
class RoamingPresenter(private val context: Context) : RoamingPlanMapper {

    override fun toDisplayName(roaming: Roaming): String = context.getString(indexOf(roaming))

    /** The string resource of the server's label. */
    override fun indexOf(roaming: Roaming): Int = when (roaming) {
        Roaming.DYNAMIC -> R.string.roaming_dynamic
        Roaming.AUSTRALIA -> R.string.roaming_australia
        Roaming.BRAZIL -> R.string.roaming_brazil
        Roaming.IRELAND -> R.string.roaming_ireland
        Roaming.FRANKFURT -> R.string.roaming_frankfurt
        Roaming.INDIA -> R.string.roaming_india
        Roaming.JAPAN -> R.string.roaming_japan
        Roaming.MIDDLE_EAST -> R.string.roaming_middle_east
        Roaming.SINGAPORE -> R.string.roaming_singapore
        Roaming.US_EAST_VA -> R.string.roaming_us_east_va
        Roaming.UMATILLA -> R.string.roaming_umatilla
        Roaming.SOUTH_AFRICA -> R.string.roaming_south_africa
        Roaming.US_TEXAS -> R.string.roaming_us_texas
    }

    override fun buildOptions(current: Roaming, availableRoaming: List<Roaming>): List<RoamingViewState> =
        availableRoaming.map { RoamingViewState(toDisplayName(it), it.server, it == current) }
}
