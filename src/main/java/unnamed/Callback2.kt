/*
 * Callback receiving either an IOException or a Response for a Call2.
 */
package unnamed

import java.io.IOException

interface Callback2 {
    fun onFailure(call: Call2, e: IOException)
    fun onResponse(call: Call2, response: Response)
}
