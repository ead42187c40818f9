package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Drawable lookup, under the name the design's views call it. */
object ae {
    /** The drawable [id], with vector drawables on every API level. */
    fun b(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
