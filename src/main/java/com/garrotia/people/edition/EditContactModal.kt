/*
 * Shows the contact edit form as a modal with its own theme and title, and serves as the
 * EditContactScreen. Once the view exists, it registers a keyboard manager with two callbacks: one
 * pads the content's bottom by the keyboard height, and the other sets that padding back to zero.
 * Both change the padding inside updateView.
 */
package com.garrotia.people.edition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.design.KeyboardManager
import unnamed.BaseModal
import unnamed.EditContactScreen
import unnamed.ModalThemes
import unnamed.ModalTitles

class EditContactModal : BaseModal(true, false,
    false), EditContactScreen {

    override fun getTheme(): Int = ModalThemes.editContact

    override val titleRes: Int?
        get() = ModalTitles.editContact

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call runs first, but its returned view is discarded; the binding's root is what
        // gets shown.
        super.onCreateView(inflater, container, savedInstanceState)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the content above the keyboard while it is shown
        registerKeyboardManager(KeyboardManager(requireActivity(), this,  { keyboardHeight ->
            updateView {
                // Only the bottom padding changes, so with a 300-pixel keyboard the content ends
                // 300 pixels higher and its other sides stay at zero.
                requireBinding().content.setPadding(0, 0, 0, keyboardHeight)
            }
        },  {
            updateView {
                // All four paddings are set to zero, which also clears any padding the layout
                // itself had.
                requireBinding().content.setPadding(0, 0, 0, 0)
            }
        }))
    }
}
