/*
 * A message preview card that combines an avatar, title, message text, date, line label, status
 * icon and count badge, each set by its own setter on views inflated into this LinearLayout.
 * Colors and fonts arrive as resource ids and are resolved against the view's context at call
 * time.
 */
package com.garrotia.design.cards.messaging

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

import com.garrotia.design.extensions.applyClickFeedback

import unnamed.Colors
import unnamed.ContextColors
import unnamed.ImageTint
import unnamed.MessagingCardBinding
import unnamed.ResourceLoader

class MessagingCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: MessagingCardBinding = MessagingCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextColors.getColor(context, Colors.cardBackground))
        applyClickFeedback(this)
    }

    /**
     * Zero or a negative count hides the badge but leaves its old text; 3 shows the badge reading
     * "3".
     */
    fun setBadgeCount(count: Int) {
        if (count <= 0) binding.badgeMessage.visibility = GONE
        else {
            binding.badgeMessage.visibility = VISIBLE
            binding.badgeMessage.text = count.toString()
        }
    }

    /**
     * Always makes the avatar visible, even when both arguments are null.
     */
    fun setAvatar(pictureUrl: String?, initials: String?) {
        binding.avatar.setPicture(pictureUrl, initials)
        binding.avatar.visibility = VISIBLE
    }

    fun setMessage(message: String, @ColorRes tintColor: Int, @FontRes fontRes: Int, isItalic: Boolean){
        binding.messageLabel.text = message
        binding.messageLabel.setTextColor(ContextColors.getColor(context, tintColor))
        // isItalic selects ITALIC, otherwise NORMAL, applied to the loaded font.
        binding.messageLabel.setTypeface(ResourceLoader.getFont(context, fontRes), if (isItalic) Typeface.ITALIC else Typeface.NORMAL)
    }

    fun setStatusIcon(@DrawableRes drawableRes: Int?, @ColorRes tintColor: Int) {
        // A null drawable keeps the current image, but the tint is still applied.
        drawableRes?.let{ binding.statusIcon.setImageResource(it) }
        ImageTint.setTint(binding.statusIcon, tintColor)
    }

    fun setDate(date: String?) {
        binding.dateLabel.text = date
    }

    fun setLine(line: String) {
        binding.lineLabel.text = line
    }

    fun setMessageStatusVisibility(isVisible: Boolean) {
        binding.statusIcon.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setTitle(title: String?) {
        // A null or empty title becomes INVISIBLE rather than GONE, so it keeps its layout space
        // and its old text.
        if (title.isNullOrEmpty().not()) {
            binding.title.text = title
            binding.title.visibility = VISIBLE
        }
        else binding.title.visibility = INVISIBLE
    }

    fun setTitleFont(@FontRes fontRes: Int) {
        binding.title.typeface = ResourceLoader.getFont(context, fontRes)
    }
}
