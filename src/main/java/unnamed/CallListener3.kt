/*
 * Callback contract on BaseListener with one hook for a Call3's start and one for its end.
 */
package unnamed

interface CallListener3: BaseListener {
    fun onCallStart(call: Call3)
    fun onCallEnd(call: Call3)
}
