package unnamed

import com.garrotia.entity.HoldStatus

/** A screen that shows the call's hold status (reached through the router). */
interface HoldableDelegate : BaseListener {
    fun setHoldStatus(holdStatus: HoldStatus)
}
