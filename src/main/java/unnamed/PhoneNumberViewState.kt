/*
 * Immutable view state for one phone number entry. It holds an optional view id, formatted number
 * and country code, plus a required flag integer. Two states are equal only when all four fields
 * are equal.
 */
package unnamed

public class PhoneNumberViewState public constructor(
  public val viewId: Int?,
  public val formattedPhoneNumber: String?,
  public val flag: Int,
  public val countryCode: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PhoneNumberViewState) return false
    if (viewId != other.viewId) return false
    if (formattedPhoneNumber != other.formattedPhoneNumber) return false
    if (!flag.equals(other.flag)) return false
    if (countryCode != other.countryCode) return false
    return true
  }

  public override fun hashCode(): Int {
    // Null fields hash as 0. For example, a state with every nullable field null and flag 0 gives
    // 0 at each step, so it hashes to 0.
    var result = viewId?.hashCode() ?: 0
    result = 31 * result + (formattedPhoneNumber?.hashCode() ?: 0)
    result = 31 * result + flag.hashCode()
    result = 31 * result + (countryCode?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "PhoneNumberViewState(viewId=$viewId, formattedPhoneNumber=$formattedPhoneNumber, flag=$flag, countryCode=$countryCode)"
  }
}
