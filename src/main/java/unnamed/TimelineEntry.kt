package unnamed

import java.util.Date

/**
 * A chat item holding one call; id, counterpart and createdAt come from ChatItem.
 */
public class TimelineEntry(
  override val id: String,
  override val counterpart: ContactData?,
  override val createdAt: Date,
  public val call: Call
) : ChatItem
