/*
 * Bottom sheet that lists audio outputs and forwards the user's choice. Once the view exists, it
 * observes the view model's list and builds a fresh adapter for each emission. Tapping an item
 * sends that output to the view model and closes the sheet. The view model is told the view is
 * ready only after the observer is registered.
 */
package com.garrotia.incall.audio.output

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AudioOutputAdapter
import unnamed.BaseViewBindingBottomSheet
import unnamed.FragmentAudioOutputBinding
import unnamed.ModalStyles

internal class AudioOutputModal :
    BaseViewBindingBottomSheet<FragmentAudioOutputBinding>(FragmentAudioOutputBinding::inflate) {

    /**
     * The view model is scoped to this fragment but built with the host activity's default
     * factory, so that factory must be able to create it.
     */
    private val viewModel: AudioOutputViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    private var adapter: AudioOutputAdapter? = null

    override fun createDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireActivity(), layoutId)
    }

    /**
     * Supplies the bottom-sheet theme that createDialog passes to BottomSheetDialog.
     */
    override val layoutId: Int
        get() = ModalStyles.bottomSheetTheme

    /**
     * The binding is dereferenced and the list's adapter and layout manager are cleared before the
     * superclass teardown runs.
     */
    override fun onDestroyView() = binding.recyclerView.run {
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted list replaces the adapter outright rather than updating the existing one.
        observeInFragment(viewModel.outputList) { list ->
            adapter = AudioOutputAdapter(
                audioOutputList = list,
                callback = { audioOutput ->
                    viewModel.onAudioOutputClicked(audioOutput)
                    dismiss()
                }
            ).also {
                binding.recyclerView.adapter = it
            }
        }
        viewModel.onViewReady()
    }
}
