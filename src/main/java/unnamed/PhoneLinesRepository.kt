/*
 * Contract to format a phone number and to fetch, suspending, the lines for one number.
 */
package unnamed

import com.garrotia.entity.Line

public interface PhoneLinesRepository {
  public fun formatPhoneNumber(phoneNumber: String): String

  public suspend fun fetchLines(phoneNumber: String): List<Line>
}
