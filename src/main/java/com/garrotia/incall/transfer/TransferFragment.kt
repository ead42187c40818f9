/*
 * Shows the transfer variant of the in-call people screen on top of TransferBaseFragment. On
 * creation it sets the view model's screen type to TRANSFER, then labels the call button and wires
 * the carrier-network transfer and add-people buttons to the shared TransferViewModel.
 */
package com.garrotia.incall.transfer

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.incall.incallpeople.InCallPeopleViewModel
import unnamed.ResourceIds2
import unnamed.R

internal class TransferFragment : TransferBaseFragment() {

    override val viewModel by viewModels<TransferViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setScreenType(InCallPeopleViewModel.InCallPeopleScreenType.TRANSFER)
    }

    override fun setupTransferButton() {
        binding.tvCallLabel.text = getString(R.string.transfer_button_text)
    }

    override fun setCarrierNetworkTransferVisible(show: Boolean) {
        with(binding.separatorCarrierTransferBottom) {
            isVisible = show
        }
        with(binding.carrierNetworkTransferButton) {
            isVisible = show
            // The click listener is attached whether or not the button is shown.
            setOnClickListener { viewModel.onCarrierNetworkTransferClicked() }
        }
    }

    override fun setupAddPeopleButton() = with(binding.addPeopleButton) {
        isVisible = true
        setOnClickListener { viewModel.onAddPeopleClicked(true) }
    }
}
