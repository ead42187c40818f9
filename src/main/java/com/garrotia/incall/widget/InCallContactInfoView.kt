/*
 * A ConstraintLayout panel for the in-call screen inflates its binding into itself and shows
 * contact details taken from state objects. Each call to bindCallState sets the number, sentiment
 * score, avatar and the visibility of the see-participants button. bindHeader can only make the
 * header text and icon visible, never hide them. The participants click listener is stored on the
 * button, so it works whether it is set before or after binding.
 */
package com.garrotia.incall.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import unnamed.Callback
import unnamed.ContactInfoState
import unnamed.DrawableLoader
import unnamed.HeaderState
import unnamed.InCallDimens
import unnamed.TextChecks
import unnamed.VInCallContactInfoBinding
import unnamed.VoidResult

class InCallContactInfoView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // The binding is public, so callers can reach the child views directly.
        val binding = VInCallContactInfoBinding.inflate(LayoutInflater.from(context), this)

        init {
            // Only bottom padding is applied, read from a dimension resource. The other sides are
            // set to zero.
            setPaddingRelative(
                0,
                0,
                0,
                resources.getDimensionPixelSize(InCallDimens.contactInfoBottomPadding),
            )
        }

        fun bindCallState(callState: ContactInfoState) {
            binding.run {
                tvContactNumber.text = callState.contactNumber
                tvSentimentScore.isVisible = callState.sentiment.isDisplayed
                tvSentimentScore.text = callState.sentiment.score
                avatarView.bind(
                    callState.avatar.picture,
                    null,
                    callState.avatar.initials,
                )
                seeParticipantsButton.isGone = !callState.canSeeParticipants
            }
        }

        fun bindHeader(headerState: HeaderState) {
            binding.run {
                // Blank header text leaves the header and its icon as they already were, because
                // nothing on this path hides them.
                if (!TextChecks.isBlank(headerState.text)) {
                    setHeaderText(headerState.text)
                    setHeaderDrawable(
                        DrawableLoader.getDrawable(
                            headerDrawable.context,
                            headerState.iconRes,
                        ),
                    )
                }
            }
        }

        private fun setHeaderText(text: CharSequence) {
            binding.header.text = text
            binding.header.isVisible = true
        }

        private fun setHeaderDrawable(drawable: Drawable?) {
            binding.headerDrawable.setImageDrawable(drawable)
            binding.headerDrawable.isVisible = true
        }

        fun setOnSeeParticipantsClickListener(
            listener: Callback<VoidResult>,
        ) {
            // The click becomes an argument-free invoke, so the clicked view is not passed on.
            binding.seeParticipantsButton.setOnClickListener { listener.invoke() }
        }
    }
