/*
 * Four singleton display states; the presenter sends Visible and Gone.
 */
package com.garrotia.callended

import unnamed.BaseComponent2

sealed class DisplayState : BaseComponent2() {
    data object Visible : DisplayState()
    data object Gone : DisplayState()
    data object Success : DisplayState()
    data object Failure : DisplayState()
}
