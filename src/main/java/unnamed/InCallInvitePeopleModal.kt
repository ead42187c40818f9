/*
 * Reuses the in-call people modal and, once its view is created, replaces its title with the
 * invite-people string.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.garrotia.incall.incallpeople.InCallPeopleModal

class InCallInvitePeopleModal : InCallPeopleModal() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.u5))
    }
}
