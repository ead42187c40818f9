/*
 * Maps Line entities to query models, using the current line id, and back.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

public interface LineMapper4 {

    public fun toModel(entity: Line, currentLineId: LineId?): LineQueryModel
    public fun toEntity(model: LineQueryModel): Line
}
