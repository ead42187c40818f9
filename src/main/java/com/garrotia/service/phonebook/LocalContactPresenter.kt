/*
 * Pushes local-contact changes to the screen by having the router call reload on its Reloadable
 * delegate.
 */
package com.garrotia.service.phonebook

import com.garrotia.navigation.IRouter
import unnamed.ContactPresenter
import unnamed.Reloadable

class LocalContactPresenter(private val router: IRouter) : ContactPresenter {

    override suspend fun updateViewsWithLocalContact() {
        router.withDelegate<Reloadable> {
            it.reload()
        }
    }
}
