/*
 * Callback receiving a call invitation together with its Call4 call.
 */
package unnamed

interface InvitationListener {
    fun onCallInvitation(callInvitation: CallInvitation, call: Call4)
}
