/*
 * Wraps an inflated modal_base layout, finding its header, content and container children by id
 * and binding the header through ModalBinding. Callers either inflate through inflate or bind a
 * view that is already inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.garrotia.R

/** View binding of layout/modal_base.xml: the modal header above the content, which holds the container. */
class BaseModalBinding private constructor(
    private val rootView: LinearLayoutCompat,
    val header: ModalBinding,
    val content: FrameLayout,
    val container: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BaseModalBinding {
            // Always inflated unattached, so the call returns the layout's own root for bind to
            // cast; attaching, when asked, is done separately.
            val root = inflater.inflate(R.layout.modal_base, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Fails at once: a root of another type throws ClassCastException and any missing id
         * throws NullPointerException.
         */
        @JvmStatic
        fun bind(rootView: View) = BaseModalBinding(
            rootView as LinearLayoutCompat,
            ModalBinding.bind(rootView.findViewById(R.id.header)!!),
            rootView.findViewById(R.id.content)!!,
            rootView.findViewById(R.id.container)!!,
        )
    }
}
