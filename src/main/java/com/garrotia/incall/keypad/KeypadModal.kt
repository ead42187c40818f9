/*
 * Shows the in-call keypad as a bottom sheet dialog that opens fully expanded. After the view is
 * created, it wires the close button, sets up the input field for keypad-only entry and observes
 * the view model's pressed digits. Each emitted string replaces the input text, and the keypad
 * listener forwards presses back to the view model.
 */
package com.garrotia.incall.keypad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.BindingBottomSheetDialogFragment
import unnamed.FragmentInCallKeypadBinding
import com.garrotia.R.id as Ids
import com.garrotia.R.style as Styles

class KeypadModal : BindingBottomSheetDialogFragment<FragmentInCallKeypadBinding>(FragmentInCallKeypadBinding::inflate) {

    /**
     * The view model is owned by this fragment but built with the activity's default factory.
     */
    internal val viewModel: KeypadViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun getTheme(): Int = Styles.keypad_bottom_sheet_theme

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before super.onCreateView; on show it looks up the design bottom sheet and passes
        // STATE_EXPANDED to its behavior. No listener is set when there is no dialog.
        dialog?.setOnShowListener { dialogInterface ->
            (dialogInterface as BottomSheetDialog)
                .findViewById<View>(Ids.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            // The keypad's auto formatting follows the setting already on the input view.
            keypadView.setAutoFormatPhoneNumber(iccInputView.autoFormatPhoneNumber)
            iccInputView.apply {
                // The input is locked to keypad entry with no soft keyboard, no copy or paste and
                // no visible cursor, while still holding focus.
                disableSoftKeyboard()
                disableCopyPaste()
                hideCursor()
                requestInputFocus()
            }
        }
        // The pressed-digits observer is registered before onViewReady is called.
        observeInFragment(viewModel.pressedDigits, ::displayDigits)
        viewModel.onViewReady()
    }

    private fun displayDigits(digits: String) {
        binding.iccInputView.apply {
            setText(digits)
            // Puts the selection at the end of the new text, so for "123" it is at index 3.
            setSelection(digits.length)
            // The keypad listener is set again on each digits update, pointing at the view model's
            // onKeypadPressed.
            setOnKeypadPressedListener(viewModel::onKeypadPressed)
        }
    }
}
