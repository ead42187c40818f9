/*
 * Listener callback that receives an ended call and a flag saying whether to open the call-ended
 * view.
 */
package unnamed

interface CallEndedListener : BaseListener {

    fun onCallEnded(shouldOpenCallEndedView: Boolean, call: Call)
}
