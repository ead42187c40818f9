package unnamed

import java.util.Date

interface LineDateRepository {
    /**
     * Returns a non-null Date directly, without an ApiResult wrapper.
     */
    suspend fun fetchDate(lineId: Int, phoneNumber: String): Date
}
