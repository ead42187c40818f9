/*
 * Adapts the shared in-call people screen to adding a participant: it supplies its own
 * AddToCallViewModel as the people view model, sets the button label, hides the add-people button
 * and tags the view model with the ADD_TO_CALL screen type on creation.
 */
package com.garrotia.incall.addtocall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.incall.incallpeople.InCallPeopleViewModel
import unnamed.R

class AddToCallFragment : InCallPeopleFragment() {

    override val viewModel: AddToCallViewModel by viewModels()

    override fun getPeopleViewModel(): InCallPeopleViewModel {
        return viewModel
    }

    override fun updateButtonLabel() {
        binding.tvCallLabel.text = getString(R.string.add_to_call_button_text)
    }

    /**
     * Left empty, so participant visibility requests from the base fragment have no effect here.
     */
    override fun setParticipantsVisible(show: Boolean) {
    }

    override fun hideWarmTransferButton() {
        binding.addPeopleButton.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getPeopleViewModel().setScreenType(InCallPeopleViewModel.InCallPeopleScreenType.ADD_TO_CALL)
    }
}
