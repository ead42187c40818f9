/*
 * Reports whether the activity is changing configuration; a null activity gives false.
 */
package unnamed

import android.app.Activity

class ActivityConfigurationCheck(
    private val activity: Activity?
){

    fun isChangingConfiguration(): Boolean {
        return activity?.isChangingConfigurations ?: false
    }

}
