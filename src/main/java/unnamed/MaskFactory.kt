package unnamed

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.garrotia.R

/** The design's default image mask: the squircle shape of avatars and images. */
object MaskFactory {
    fun getMask(context: Context) = MaskTransformation(AppCompatResources.getDrawable(context, R.drawable.squircle_mask)!!)
}
