/*
 * Holds an optional availability status and reason; the shared empty instance leaves both null.
 */
package com.garrotia.settings

internal data class PreferenceAvailabilityViewState(
  val status: Status? = null,
  val reason: String? = null) {

  companion object {
    private val EMPTY: PreferenceAvailabilityViewState = PreferenceAvailabilityViewState()

    internal val empty: PreferenceAvailabilityViewState get() = EMPTY
  }
}
