package com.garrotia.incall.transfer

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.incall.incallpeople.InCallPeopleViewModel
import unnamed.ResourceIds2

internal class TransferFragment : TransferBaseFragment() {

    override val viewModel by viewModels<TransferViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the shared people screen it is in transfer mode; this runs on every creation.
        viewModel.screenType = InCallPeopleViewModel.InCallPeopleScreenType.TRANSFER
    }

    override fun setupTransferButton() {
        binding.transferButton.text = getString(ResourceIds2.transferButtonText)
    }

    override fun setCarrierNetworkTransferVisible(show: Boolean) {
        with(binding.separatorCarrierTransferBottom) {
            isVisible = show
        }
        with(binding.carrierNetworkTransferButton) {
            isVisible = show
            // A hidden button cannot be tapped, so this listener is set every time and `show`
            // alone gates it.
            setOnClickListener { viewModel.onCarrierNetworkTransferClicked() }
        }
    }

    override fun setupAddPeopleButton() = with(binding.addPeopleButton) {
        isVisible = true
        // Taps from this screen always pass shouldTalkFirst as true.
        setOnClickListener { viewModel.onAddPeopleClicked(true) }
    }
}
