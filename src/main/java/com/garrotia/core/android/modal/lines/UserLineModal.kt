/*
 * Bottom sheet listing the user's lines, driven by UserLineViewModel. In onViewCreated, header and
 * content are set up, the adapter is created and attached, and observers are registered before the
 * view model receives the arguments. A row tap selects that line and dismisses, and kebab actions
 * go to the view model. A new default line refreshes the list and closes the sheet, and error
 * events show feedback messages.
 */
package com.garrotia.core.android.modal.lines

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observe
import unnamed.ContextualDropdownItem
import unnamed.DialogHelper
import unnamed.ErrorMessage
import unnamed.ListBottomSheetModal
import unnamed.Style
import unnamed.UserLineItem
import unnamed.showErrorFeedbackMessage

class UserLineModal : ListBottomSheetModal(
    autoProgressEnabled = false,
    closeIconEnabled = true
) {

    private val userLineViewModel by viewModels<UserLineViewModel>()

    /**
     * Assigned in onViewCreated before any observer can reach submitLines.
     */
    private lateinit var adapter: UserLineAdapter

    override fun getTheme() = Style.Theme_BottomSheetModal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(resources.getString(ErrorMessage.user_lines_title))
        initHeader()
        initContent()
        adapter = UserLineAdapter(
            callback = { item ->
                userLineViewModel.onLineSelected(item.line)
                dismiss()
            },
            onKebabActionClicked = { event ->
                userLineViewModel.onContextualActionClicked((event as ContextualDropdownItem).action)
            },
        )
        setAdapter(adapter)
        observe(userLineViewModel.lines) { items -> submitLines(items) }
        // closeModal prepares the dialog before dismissing it.
        observe(userLineViewModel.defaultLineId) {
            userLineViewModel.updateLineList()
            closeModal()
        }
        observe(userLineViewModel.errorShown) { showError() }
        observe(userLineViewModel.closeEvent) {
            activity?.let { activity ->
                val rootView = requireBinding().root.parent.parent as ViewGroup
                activity.showErrorFeedbackMessage(rootView) {
                    setMessage(
                        ErrorMessage.error_line_update
                    )
                }
            }
        }
        // Called last so the observers above see whatever the view model emits while starting.
        userLineViewModel.onViewCreated(arguments)
    }

    override fun onCloseClicked() {
        closeModal()
    }

    private fun closeModal() {
        // With no dialog, only dismiss runs.
        dialog?.let { DialogHelper.prepareDismiss(it) }
        dismiss()
    }

    private fun submitLines(items: List<UserLineItem>) {
        adapter.submitList(items)
        // Tells the base modal the content changed after the adapter receives the new list.
        onContentUpdated()
    }

    fun showError() {
        activity?.let { it.showErrorFeedbackMessage { setMessage(ErrorMessage.error_generic) } }
    }
}
