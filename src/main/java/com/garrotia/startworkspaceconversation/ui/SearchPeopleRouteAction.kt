/*
 * Hides the bottom sheet when invoked, usable as a () -> Unit callback.
 */
package com.garrotia.startworkspaceconversation.ui

import unnamed.BottomSheetController

internal class SearchPeopleRouteAction(private val sheetState: BottomSheetController) : () -> Unit {

    override fun invoke() {
        sheetState.hide()
    }
}
