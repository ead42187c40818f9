/*
 * Binds the views of the avatar merge layout. inflate attaches the layout's children straight to
 * the given parent, then looks each view up in that parent, which becomes the binding's root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrotia.R
import com.garrotia.design.image.SquircleImageView

/** View binding of layout/avatar.xml (a merge layout). */
class AvatarBinding private constructor(
    private val rootView: ViewGroup,
    val availabilityIcon: ImageView,
    val avatarFrame: FrameLayout,
    val avatarImage: SquircleImageView,
    val avatarInitial: TextView,
    val editPhoto: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AvatarBinding {
            // A merge layout has no root of its own, so it is inflated into parent and attached,
            // and its views become the parent's children.
            inflater.inflate(R.layout.avatar, parent)
            // Each lookup ends in !!, so a layout lacking any of the five ids throws here rather
            // than later.
            return AvatarBinding(
                parent,
                parent.findViewById(R.id.availability_icon)!!,
                parent.findViewById(R.id.avatar_frame)!!,
                parent.findViewById(R.id.avatar_image)!!,
                parent.findViewById(R.id.avatar_initial)!!,
                parent.findViewById(R.id.edit_photo)!!,
            )
        }
    }
}
