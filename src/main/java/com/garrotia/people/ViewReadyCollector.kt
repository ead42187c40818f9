/*
 * Suspends while the view model runs its view-ready handling.
 */
package com.garrotia.people

suspend fun PeopleViewModel.notifyViewReady() {
    onViewReady()
}
