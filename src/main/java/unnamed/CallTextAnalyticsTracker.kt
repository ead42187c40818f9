package unnamed

import com.garrotia.entity.analytics.Location.Location

/**
 * Analytics hooks for texting during a call; send and edit events also carry a character count.
 */
interface CallTextAnalyticsTracker {
    fun onTextSent(call: Call3, characterCount: Int, fromScreen: String)
    fun onTextAbandoned(call: Call3, fromScreen: String)
    fun onTextLocationShared(call: Call3, location: Location)
    fun onTextEditing(call: Call3, fromScreen: String)
    fun onTextEdited(call: Call3, characterCount: Int, fromScreen: String)
}
