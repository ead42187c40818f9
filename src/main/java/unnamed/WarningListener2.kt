/*
 * Extends BaseListener with one callback that receives call warning view states as a list.
 */
package unnamed

interface WarningListener2 : BaseListener {
    fun onWarnings(warningList: List<CallWarningDetailsViewState>)
}
