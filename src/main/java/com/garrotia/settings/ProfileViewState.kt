/*
 * Holds the profile fields shown in settings; the empty instance has blank names and null picture,
 * initials and availability.
 */
package com.garrotia.settings

internal data class ProfileViewState(
  val fullName: String,
  val companyName: String,
  val pictureUrl: String?,
  val initials: String?,
  val isAvailable: Boolean?) {

  companion object {
    private val EMPTY: ProfileViewState = ProfileViewState("", "", null, null, null)

    internal val empty: ProfileViewState get() = EMPTY
  }
}
