/*
 * Value holding a user's lines, optional selected and default line ids, and canSelectDefaultLine.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

public data class UserLines(
  public val selectedItemId: LineId?,
  public val items: List<Line>,
  public val defaultLineId: LineId?,
  public val canSelectDefaultLine: Boolean,
)
