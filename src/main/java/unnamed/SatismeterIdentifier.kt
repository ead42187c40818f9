/*
 * Sends a user id and traits to the SatisMeter SDK, using the router's current activity and the
 * configured API key. The call is skipped without error when there is no activity or when it is
 * not a ready BaseActivity.
 */
package unnamed

import android.app.Activity
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.navigation.IRouter
import com.satismeter.SatisMeter as SatismeterSdk

class SatismeterIdentifier(private val router: IRouter, private val satismeterApiKey: String) : UserIdentifier {
  override suspend fun identify(userId: String, traits: HashMap<String, Any>) {
    val activity = router.getActivity()
    if (activity != null && activity.isActivityReady()) {
      SatismeterSdk.identify(
        activity,
        satismeterApiKey,
        userId,
        traits,
      )
    }
  }

  /**
   * False for null and for any activity that is not a BaseActivity, so only a BaseActivity
   * reporting isReady passes.
   */
  private fun Activity?.isActivityReady(): Boolean = this is BaseActivity && this.isReady()
}
