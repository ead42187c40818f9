/*
 * A top message banner that inflates its own layout, attaches to a parent and slides in. show
 * removes other banners from that parent, animates in, and schedules animateOut unless the
 * duration equals Snackbar.LENGTH_INDEFINITE. animateOut slides the banner up, calls
 * onAnimationEnded and removes the view. setType, setMessage and the other setters style the
 * inflated views and should be called before show.
 */
package com.garrotia.design.feedback

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.garrotia.design.R
import com.garrotia.design.extensions.delayOnLifecycle
import com.google.android.material.snackbar.Snackbar
import unnamed.DisplayUtils
import unnamed.FeedbackMessageBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import unnamed.setTintColorRes
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
class FeedbackMessage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleRes) {

    /**
     * Guards animateOut so that only its first call on an instance starts the exit animation and
     * removal.
     */
    private var animating = false
    private val binding = FeedbackMessageBinding.inflate(LayoutInflater.from(context), this)
    private var onAnimationEnded: (() -> Unit)? = null
    /**
     * A delay in milliseconds passed to delayOnLifecycle, or Snackbar.LENGTH_INDEFINITE to keep
     * the banner until the progress button is tapped.
     */
    private var duration: Long = 0
    var lifecycleOwner: LifecycleOwner? = null
    private var shouldShowProgressToast = false
    /**
     * A dimension resource id, not a pixel value, that is resolved through getDimensionPixelSize.
     */
    private var offsetPositionTop: Int? = null

    /**
     * The resting offset comes from offsetPositionTop if set, else the measured height, else
     * spacing_16. With no offset and a measured height of 120 px, the banner animates from -120 to
     * 120.
     */
    private val translateYShown: Float
        get() = offsetPositionTop?.let {
            resources.getDimensionPixelSize(it).toFloat()
        } ?: measuredHeight.toFloat().takeIf { it != 0f } // Unmeasured views report a height of 0
        ?: resources.getDimensionPixelSize(R.dimen.spacing_16).toFloat()
    private val translateYHidden: Float
        get() = -translateYShown

    init {
        isClickable = true
        setBackgroundResource(R.drawable.feedback_message_background)
    }

    /**
     * Sets the values that show and scheduleTimeout read later. lifecycleOwner overrides the view
     * tree owner when scheduling the timeout.
     */
    public constructor(
        context: Context,
        onAnimationEnded: (() -> Unit)?,
        duration: Long,
        offsetPositionTop: Int? = null,
        lifecycleOwner: LifecycleOwner? = null
    ) : this(context) {
        this.onAnimationEnded = onAnimationEnded
        this.duration = duration
        this.lifecycleOwner = lifecycleOwner
        this.offsetPositionTop = offsetPositionTop
    }

    private fun removeExistingMessages(parent: ViewGroup) {
        for (i in 0..parent.childCount) {
            (parent.getChildAt(i) as? FeedbackMessage)?.let(parent::removeView)
        }
    }

    /**
     * The exit animation starts from the current translationY, so it also works if the entry
     * animation is still running.
     */
    private fun animateOut(parent: ViewGroup) {
        if (animating) return

        animating = true

        ObjectAnimator
            .ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(TRANSLATION_Y, translationY, translateYHidden)
            )
            .apply {
                duration = ANIMATION_DURATION
                interpolator = AnticipateInterpolator()
                start()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        // The callback runs before the view is detached from the parent.
                        onAnimationEnded?.invoke()
                        parent.removeView(this@FeedbackMessage)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                })
            }
    }

    private fun scheduleTimeout(parent: ViewGroup) {
        // Only a duration other than LENGTH_INDEFINITE schedules the automatic exit.
        if (duration != Snackbar.LENGTH_INDEFINITE.toLong()) {
            (lifecycleOwner ?: findViewTreeLifecycleOwner()).delayOnLifecycle(duration) {
                animateOut(parent)
            }
        }
    }

    fun setIconDrawable(@DrawableRes drawableId: Int, @ColorRes colorRes: Int?) {
        // -1 stands for no icon and hides the image view. Any other id loads the drawable and
        // applies the optional tint.
        if (drawableId == -1) {
            binding.icFeedbackMessageDrawable.visibility = View.GONE
        } else {
            binding.icFeedbackMessageDrawable.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
            colorRes?.let {
                binding.icFeedbackMessageDrawable.setTintColorRes(it)
            }
        }
    }

    fun show(viewGroup: ViewGroup?) {
        // Without a given parent, the banner falls back to the Activity's decor view. If the
        // context is not an Activity, show returns without displaying anything.
        val parent = viewGroup ?: ((context as? Activity)?.window?.decorView as? ViewGroup) ?: return

        // The progress drawable starts animating and becomes a manual close control only when
        // enabled through setShouldShowProgressToast.
        if (shouldShowProgressToast) {
            (binding.progressToast.drawable as? Animatable)?.start()
            binding.progressToast.setOnClickListener { animateOut(parent) }
        }
        removeExistingMessages(parent)
        // The raised elevation draws the banner above its siblings in the parent.
        this.elevation = 18f
        parent.addView(
            this,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // The entry animation slides from the mirrored hidden offset down to the shown offset,
        // overshooting slightly before settling.
        ObjectAnimator
            .ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(TRANSLATION_Y, translateYHidden, translateYShown)
            )
            .apply {
                duration = ANIMATION_DURATION
                interpolator = OvershootInterpolator()
                start()
            }

        scheduleTimeout(parent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The 16 dp side margins are applied on attach, once layout params exist.
        val margin = DisplayUtils.dpToPx(resources, 16f).toInt()
        (layoutParams as MarginLayoutParams).setMargins(margin, 0, margin, 0)
    }

    /**
     * SRC_IN recolors the background drawable's shape with the given color while keeping its
     * alpha.
     */
    fun setBackground(@ColorRes resId: Int) =
        background.setColorFilter(
            PorterDuffColorFilter(ContextCompat.getColor(context, resId),
                PorterDuff.Mode.SRC_IN)
        )

    @SuppressLint("SetTextI18n")
    fun setMessage(@StringRes message: Int) {
        binding.messageText.setText(message)
    }

    fun setMessage(message: String) {
        binding.messageText.setText(message)
    }

    fun setProgressButtonVisible(isVisible: Boolean) {
        binding.progressToast.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setProgressTint(@ColorRes resId: Int) {
        binding.progressToast.setTintColorRes(resId)
    }

    fun setShouldShowProgressToast(shouldShow: Boolean) {
        shouldShowProgressToast = shouldShow
    }

    fun setTextColor(@ColorRes resId: Int) {
        binding.messageText.setTextColor(ContextCompat.getColor(context, resId))
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
    }

    fun setType(type: FeedbackMessageType) {
        // Each type maps to a background color and a text color. The text color is reused to tint
        // the progress button.
        val (backgroundResId, textColorResId) = when (type) {
            FeedbackMessageType.SUCCESS -> R.color.feedback_success_background to R.color.feedback_success_text
            FeedbackMessageType.ERROR -> R.color.feedback_error_background to R.color.white
            FeedbackMessageType.INFO -> R.color.feedback_info_background to R.color.white
        }
        setBackground(backgroundResId)
        setTextColor(textColorResId)
        setProgressTint(textColorResId)
    }

    enum class FeedbackMessageType {
        SUCCESS,
        ERROR,
        INFO
    }
}
