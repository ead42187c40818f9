/*
 * Callback contract for an incoming call invitation, with one callback each for shown, declined
 * and canceled, each receiving the invitation and its call, plus a no-argument dismissal; the
 * contact info passed when shown may be null.
 */
package unnamed

interface CallInvitationListener2 {
    fun onInvitationShown(
        isPersistent: Boolean,
        callInvitation: CallInvitation,
        call: Call4,
        fromPhoneNumber: String,
        people: ContactInfo?)

    fun onInvitationDeclined(callInvitation: CallInvitation, call: Call4)
    fun onInvitationCanceled(callInvitation: CallInvitation, call: Call4)
    fun onDismissed()
}
