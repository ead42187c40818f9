package com.garrotia.incall.addtocall

import androidx.core.view.isVisible
import com.garrotia.incall.incallpeople.InCallPeopleViewModel

/**
 * The add-to-call screen's side of the people screen: the call button's label, no talk-first button, and the
 * participants shown while nothing loads.
 */
abstract class InCallPeopleFragment : com.garrotia.incall.incallpeople.InCallPeopleFragment() {

    abstract fun getPeopleViewModel(): InCallPeopleViewModel

    abstract fun updateButtonLabel()

    abstract fun setParticipantsVisible(show: Boolean)

    abstract fun hideWarmTransferButton()

    override fun setupViews() {
        updateButtonLabel()
        hideWarmTransferButton()
    }

    /** The input starts as the directory's search field. */
    override fun setupInputs() = binding.inputFieldAddToCall.setSearchMode()

    override fun setLoadingVisible(show: Boolean) {
        binding.loader.isVisible = show
        setParticipantsVisible(!show)
    }
}
