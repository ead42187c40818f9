/*
 * Wraps an Android ClipDescription and exposes it unchanged as a property.
 */
package unnamed

import android.content.ClipDescription

class ClipDescriptionHolder(val clipDescription: ClipDescription)
