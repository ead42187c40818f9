/*
 * Tag chip that inflates its binding into itself, reads text and color from TagView XML
 * attributes, and applies them through its public setters. A string color also picks the text
 * color, white or the dark tint, whichever contrasts more with the background. An int color only
 * sets the state colors from the color and a darkened copy. The margin setters replace the layout
 * params.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrotia.design.extensions.setBorderlessBackground
import com.garrotia.design.extensions.setStateColors
import kotlin.math.max
import kotlin.math.min

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the children exist when init calls setText and setColor; passing
     * this as parent attaches them to the tag.
     */
    @JvmField
    val binding: TagViewBinding = TagViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.tag_view_background)

        // The finally block recycles the TypedArray even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.TagView, 0, 0).apply {
            try {
                val tagText = getString(R.styleable.TagView_text)
                // A missing text attribute gives null, shown as an empty tag.
                setText(tagText.orEmpty())


                val color = getColor(
                    R.styleable.TagView_color,
                    context.getColorValue(R.color.garrotia_color_neutral_100),
                )

                setColor(color)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Ratio of relative luminances with a 0.05 offset, ranging from 1 to 21; white against black
     * gives 1.05 / 0.05 = 21.
     */
    fun Color.contrastRatio(other: Color): Float {
        val l1 = luminance()
        val l2 = other.luminance()
        val lighter = max(l1, l2)
        val darker = min(l1, l2)
        return (lighter + 0.05f) / (darker + 0.05f)
    }

    fun Color.pickReadableColor(): Color {
        // Token colors
        val white = Color.valueOf(context.getColorValue(R.color.garrotia_color_system_white))
        val nightRider = Color.valueOf(context.getColorValue(R.color.garrotia_color_tint_900))

        // Contrast against white vs contrast against the dark tint
        val whiteContrast = contrastRatio(white)
        // On equal contrast the dark tint wins, since only a strictly higher white contrast
        // selects white.
        val nightRiderContrast = contrastRatio(nightRider)

        // Choose the foreground with the **higher** contrast
        return if (whiteContrast > nightRiderContrast) white else nightRider
    }

    fun setMarginsDp(left: Float, top: Float, right: Float, bottom: Float) {
        // Replaces any existing layout params with WRAP_CONTENT ones, and toInt truncates each
        // converted dp value to whole pixels.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                resources.toPixels(left).toInt(),
                resources.toPixels(top).toInt(),
                resources.toPixels(right).toInt(),
                resources.toPixels(bottom).toInt()
            )
        }
    }

    fun setMarginsPx(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // start and end are applied as the left and right margins.
            setMargins(start, top, end, bottom)
        }
    }

    fun setColor(colorString: String) {
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        val backgroundInt = Color.parseColor(colorString)

        val backgroundColor = Color.valueOf(backgroundInt)

        val softVersionColor = backgroundColor.pickReadableColor()

        // Update text color
        binding.tagText.setTextColor(softVersionColor.toArgb())

        // Set state colors
        setColor(backgroundInt)
    }


    fun setOnDeleteListener(action: View.OnClickListener) {
        binding.tagRightIcon.isClickable = true
        binding.tagRightIcon.setBorderlessBackground()
        binding.tagRightIcon.setOnClickListener(action)
    }

    fun setText(text: String) {
        binding.tagText.text = text
    }

    fun setColor(@ColorInt color: Int) {
        val darkerColor = darken(color, 0.6f)
        setStateColors(color, darkerColor, darkerColor)
    }

    companion object
}
