/*
 * Delegates this suspending content effect entirely to the view model's init().
 */
package com.garrotia.line.selection.ui

private suspend fun contentInitEffect(viewModel: LineSelectionViewModel) {
    viewModel.init()
}
