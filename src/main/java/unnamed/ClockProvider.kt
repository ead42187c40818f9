/*
 * Suspending source of the current date and of a waiting delay.
 */
package unnamed

import java.util.Date

interface ClockProvider {
    suspend fun delay()

    suspend fun currentDate() : Date
}
