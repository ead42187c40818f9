package unnamed

import java.util.Date

/**
 * A chat item holding one call; id and createdAt come from ChatItem, counterpart is its own.
 */
public class TimelineEntry(
  override val id: String,
  public val counterpart: ContactData?,
  override val createdAt: Date,
  public val call: PhoneCallInfo
) : ChatItem
