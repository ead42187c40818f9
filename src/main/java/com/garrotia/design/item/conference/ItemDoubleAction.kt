/*
 * Lays out a row with an avatar, title, subtitle and two icon buttons by inflating a generated
 * binding into this ConstraintLayout and padding it in init. Callers fill the text and avatar
 * through setters and drive the left button through show, hide and loading calls that swap it with
 * a progress indicator. A button only becomes clickable, with a borderless background, once a
 * listener is set.
 */
package com.garrotia.design.item.conference

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.garrotia.design.extensions.setBorderlessBackground
import unnamed.DisplayUtils
import androidx.appcompat.content.res.AppCompatResources
import unnamed.ItemDoubleActionBinding
import unnamed.setTintColorRes

class ItemDoubleAction @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's views directly as children of
     * this ConstraintLayout.
     */
    private val binding = ItemDoubleActionBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Padding is 16dp on top and both sides and 24dp at the bottom, truncated to whole pixels;
        // at density 2 that is 32px and 48px.
        val marginVertical = DisplayUtils.dpToPx(resources, 16f).toInt()
        val marginHorizontal = DisplayUtils.dpToPx(resources, 16f).toInt()
        val paddingBottom = DisplayUtils.dpToPx(resources, 24f).toInt()

        updatePadding(
            left = marginHorizontal,
            top = marginVertical,
            right = marginVertical,
            bottom = paddingBottom,
        )
    }

    fun setAvatar(url: String, initials: String) {
        binding.avatar.loadAvatar(url, initials)
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }

    fun setSubtitle(text: String) {
        binding.subtitle.text = text
    }

    fun showLeftButton(@DrawableRes icon: Int) {
        binding.leftButton.also {
            it.isVisible = true
            it.setImageDrawable(AppCompatResources.getDrawable(context, icon))
        }
    }

    fun hideLeftButton() {
        binding.leftButton.isVisible = false
    }

    /**
     * Loading hides the left button and shows its spinner; ending loading only hides the spinner,
     * so the button stays hidden until showLeftButton is called again.
     */
    fun setLeftButtonLoading(isLoading: Boolean) {
        when {
            isLoading -> {
                binding.leftButton.isVisible = false
                binding.progressLeftButton.isVisible = true
            }
            else -> {
                binding.progressLeftButton.isVisible = false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLeftClickListener(action: OnClickListener) {
        binding.leftButton.also {
            it.isClickable = true
            it.setBorderlessBackground()
            it.setOnClickListener(action)
        }
    }

    fun setRightButtonTint(@ColorRes tint: Int) {
        binding.rightButton.setTintColorRes(tint)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setRightClickListener(action: OnClickListener) {
        binding.rightButton.also {
            it.isClickable = true
            it.setBorderlessBackground()
            it.setOnClickListener(action)
        }
    }
}
