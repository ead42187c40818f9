/*
 * Modal dialog titled with R.string.save_line. It uses its activity's insets when that activity is
 * a BaseActivity. When dismissed, it asks the injected router to pop back to /user-line.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.core.android.baseactivity.BaseActivity
import com.garrotia.navigation.IRouter
import javax.inject.Inject

class UserLineDialog : BaseModal(
    true, false, false
), ModalTitleProvider {

    @Inject
    lateinit var router: IRouter

    override val titleRes = R.string.save_line
    /**
     * Returns null when there is no activity or it is not a BaseActivity.
     */
    override fun getInsets() = (activity as? BaseActivity)?.getInsets()

    override fun getTheme() = R.style.PubSubAgent_SaveLineWorkflowTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the base dismissal handling, so every dismissal, whatever caused it,
        // navigates back to /user-line.
        router.popBackStackTo("/user-line")
    }
}
