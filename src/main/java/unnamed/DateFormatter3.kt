/*
 * Contract turning a Date into display text or token-expiry view state.
 */
package unnamed

import java.util.Date

interface DateFormatter3 {
    fun formatDate(date: Date): String
    fun getDateTimeInfo(date: Date): TokenExpirationViewState
}
