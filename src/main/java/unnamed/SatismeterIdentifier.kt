package unnamed

import android.app.Activity
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.navigation.IRouter

class SatismeterIdentifier(private val router: IRouter, private val satismeterApiKey: String) : UserIdentifier {
  override suspend fun identify(userId: String, traits: HashMap<String, Any?>) {
    // Identification is skipped when there is no activity, it is not a BaseActivity, or it is not
    // ready yet.
    if (router.activity.isActivityReady()) {
      SatismeterSdk.identify(
        router.activity,
        satismeterApiKey,
        userId,
        traits,
      )
    }
  }

  private fun Activity?.isActivityReady(): Boolean = this is BaseActivity && this.isReady()
}
