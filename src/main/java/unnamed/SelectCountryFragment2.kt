/*
 * Bottom sheet with its own layout and container that sets its title once the view is created and
 * routes back and close actions through an injected IRouter.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.navigation.IRouter
import javax.inject.Inject

class SelectCountryFragment2 : BaseBottomSheetFragment(
  shouldShowBackground = false,
  disableGestures = false,
  disableClose = true
), LayoutResProvider, ModalHost {

  /**
   * The router is lateinit, so it must be injected before back or close handling runs, or
   * accessing it throws.
   */
  @Inject
  lateinit var router: IRouter

  override val layoutRes: Int = R.layout.fragment_select_country

  /** The country list (SelectCountryFragment) opens in the layout's container. */
  override fun fragmentContainerId(): Int = R.id.select_country_container

  override fun onBackPressed() {
    // Back pops to the /select-country route, while the close button pops only one entry.
    router.popBackStackTo("/select-country")
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.country_bottomsheet_title)
    setOnCloseClickListener {
      router.popBackStack()
    }
  }

  /**
   * Yields null when the activity is not a BaseActivity.
   */
  override fun parentComponent() = (activity as? BaseActivity)?.component()
}
