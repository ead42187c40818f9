package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Clickable, focusable check box drawn with a custom button drawable.
 */
class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        setButtonDrawable(R.drawable.ic_ac_badge)
        // These run after the superclass has read the XML attributes, so they override any layout
        // values.
        isClickable = true
        isFocusable = true
    }
}
