/*
 * Passes message and share requests on to the router; sharing opens an external app with the text
 * and hands it a callback that has the router call ShareFailureListener.onShareFailed.
 */
package com.garrotia.contextualaction

import com.garrotia.navigation.IRouter
import unnamed.IContextualActionPresenter
import unnamed.ShareFailureListener
import unnamed.ShareTextAction

class ContextualActionPresenter(
    private val router: IRouter,
) : IContextualActionPresenter {

    override fun showMessage(message: String) =
        router.showMessage(message)

    override fun shareText(text: String) =
        router.openExternalApp(
            ShareTextAction(text)
        ) { router.performWith(ShareFailureListener::onShareFailed) }

}
