/*
 * Function object that makes a contact view show its no-phone-number error.
 */
package com.garrotia.call.people

import unnamed.ContactView

internal object DisplayErrorOnNoPhoneNumberForContact : (ContactView) -> Unit {
  override fun invoke(view: ContactView) {
    view.showNoPhoneNumberError()
  }
}
