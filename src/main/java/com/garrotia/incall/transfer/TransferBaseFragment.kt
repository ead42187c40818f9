package com.garrotia.incall.transfer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.incall.incallpeople.InCallPeopleFragment
import com.garrotia.incall.incallpeople.InCallPeopleViewModel.InCallPeopleMode

/**
 * The transfer screen's side of the people screen: the transfer button, the talk-first (warm transfer) button, and
 * the carrier network transfer, offered while the directory is shown.
 */
internal abstract class TransferBaseFragment : InCallPeopleFragment() {

    abstract fun setupTransferButton()

    abstract fun setCarrierNetworkTransferVisible(show: Boolean)

    abstract fun setupAddPeopleButton()

    override fun setupViews() {
        setupTransferButton()
        setupAddPeopleButton()
    }

    /** The input starts as the directory's search field. */
    override fun setupInputs() = binding.inputFieldAddToCall.setSearchMode()

    override fun setLoadingVisible(show: Boolean) {
        binding.loader.isVisible = show
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeInFragment(viewModel.mode) { mode -> setCarrierNetworkTransferVisible(mode == InCallPeopleMode.ADD_PEOPLE) }
    }
}
