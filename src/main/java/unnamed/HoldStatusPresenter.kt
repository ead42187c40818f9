package unnamed

import com.garrotia.entity.HoldStatus

/** Puts the in-call screen's hold status back when the system's hold request can't be followed. */
interface HoldStatusPresenter {
    fun revertTelephonyStackHoldStatus(statusToRevertTo: HoldStatus)
}
