/*
 * A ConstraintLayout header that inflates a title, an avatar and a menu container, and exposes a
 * setter for each. Callers add menu views one at a time and remove them all at once with
 * clearMenu. hideTitle hides the title, and setTitle makes it visible again.
 */
package com.garrotia.design.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import unnamed.Drawables
import unnamed.ToolbarBinding

class Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ToolbarBinding.inflate(LayoutInflater.from(context), this)

    fun addMenuView(view: View) = binding.menu.addView(view)
    fun clearMenu() = binding.menu.removeAllViews()

    fun hideTitle() {
        binding.title.isGone = true
    }

    fun setAvatarResource(@DrawableRes icon: Int) {
        binding.avatar.setIcon(icon)
    }

    /**
     * The url may be null, and the initials and the placeholder drawable are always passed to the
     * avatar view along with it.
     */
    fun setAvatar(url: String?, initials: String) {
        binding.avatar.setAvatar(url, initials, Drawables.avatar_placeholder)
    }

    /**
     * setOnClickListener keeps a single listener, so each call replaces the previous click
     * handler.
     */
    fun setAvatarClickListener(click: () -> Unit) {
        binding.avatar.setOnClickListener { click.invoke() }
    }

    fun setTitle(title: String) = with(binding.title) {
        text = title
        isVisible = true
    }
}
