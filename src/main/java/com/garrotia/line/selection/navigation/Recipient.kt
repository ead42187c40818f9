/*
 * The three kinds of target a line selection can address, Serializable so they can be carried
 * inside screens.
 */
package com.garrotia.line.selection.navigation

import java.io.Serializable

sealed interface Recipient : Serializable {
    data class PhoneNumber(val phoneNumber: String) : Recipient
    data class Contact(val id: String) : Recipient
    data class LocalContact(val id: Int) : Recipient
}
