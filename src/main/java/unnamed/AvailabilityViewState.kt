/*
 * View state holding one availability flag; equality and hash code depend only on that flag.
 */
package unnamed

data class AvailabilityViewState(val isAvailable: Boolean) : ViewState {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    return other is AvailabilityViewState &&
        this.isAvailable == other.isAvailable
  }

  override fun hashCode(): Int {
    return isAvailable.hashCode()
  }

}
