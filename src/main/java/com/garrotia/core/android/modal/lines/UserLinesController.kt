/*
 * Turns the view model's requests into use-case calls and router dispatch. A line selection is
 * passed to the router's most recent delegate of the matching type. Choosing a default line makes
 * that same selection with no phone number, then saves the line's id as the default.
 */
package com.garrotia.core.android.modal.lines

import com.garrotia.entity.analytics.Location
import com.garrotia.navigation.IRouter
import unnamed.CallHistoryData
import unnamed.ContextualActionUseCase
import unnamed.GetUserLinesUseCase
import unnamed.GlobalContextualAction
import unnamed.SetUserDefaultLineUseCase
import unnamed.UserLinesActions

internal class UserLinesController(
    private val router: IRouter,
    private val getUserLinesUseCase: GetUserLinesUseCase,
    private val setUserDefaultLineUseCase: SetUserDefaultLineUseCase,
    private val contextualActionUseCase: ContextualActionUseCase
) : UserLinesActions {


    override fun onLineSelected(selectedLine: CallHistoryData, phoneNumberToCall: String?) {
        // Not suspending: the lambda runs on whichever delegate the router picks, and control
        // returns when the router returns.
        router.callLastViewDelegateByType { onLineSelected(selectedLine, phoneNumberToCall) }
    }

    override suspend fun onGlobalContextualAction(payload: GlobalContextualAction) {
        // The analytics location is always the dialer screen, whatever screen opened the modal.
        contextualActionUseCase.execute(payload, Location.Location.DIALER_SCREEN)
    }

    override suspend fun onDefaultLineSelected(defaultLine: CallHistoryData) {
        // The selection is sent before the default is saved, so if execute throws, the selection
        // has already gone out.
        onLineSelected(defaultLine, null)
        setUserDefaultLineUseCase.execute(defaultLine.id)
    }

    override suspend fun loadLines(canSelectDefaultLine: Boolean) {
        getUserLinesUseCase.execute(canSelectDefaultLine)
    }
}
