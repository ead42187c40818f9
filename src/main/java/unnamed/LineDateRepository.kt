package unnamed

import com.garrotia.entity.reference.LineId
import java.util.Date

interface LineDateRepository {
    /**
     * When the customer service window with the number on the line closes; null when it is not known.
     */
    suspend fun getCustomerServiceWindowClosingTime(lineId: LineId, phoneNumber: String): Date?

    suspend fun fetchDate(line: LineId, phoneNumber: String): Date? =
        getCustomerServiceWindowClosingTime(line, phoneNumber)
}
