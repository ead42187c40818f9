/*
 * A BaseBindingSheet that hosts child fragments in base_activity_sheet_host and inflates its
 * layout from LayoutIds.baseActivitySheet. Its window insets come from the hosting activity.
 */
package unnamed

import androidx.core.graphics.Insets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.garrotia.core.android.baseactivity.BaseActivity

class BaseActivityFragment :
    BaseBindingSheet(true, false, true),
    BaseActivityExecutorProvider,
    ModalHost {

    override fun fragmentContainerId(): Int = com.garrotia.R.id.base_activity_sheet_host

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is discarded; the view handed back is the binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        val root: LinearLayoutCompat = requireBinding().root
        return root
    }

    override fun getLayoutResId(): Int = LayoutIds.baseActivitySheet

    /**
     * Null when the fragment is detached or its activity is not a BaseActivity.
     */
    override fun getSheetInsets(): Insets? =
        (activity as? BaseActivity)?.getInsets()
}
