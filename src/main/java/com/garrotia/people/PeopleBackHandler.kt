/*
 * Sends back presses to the navigator while it can pop, and otherwise to the view model.
 */
package com.garrotia.people

import cafe.adriel.voyager.navigator.Navigator

fun Navigator.handleBack(viewModel: PeopleViewModel) {
    if (canPop) {
        pop()
    } else {
        viewModel.navigateBack()
    }
}
