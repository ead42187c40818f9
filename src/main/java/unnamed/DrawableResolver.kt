package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Drawable lookup, as the cards call it. */
object DrawableResolver {
    /** The drawable [id], with vector drawables on every API level. */
    fun resolve(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
