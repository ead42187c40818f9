/*
 * Builds a card with a title, an icon and two appendable sections: labelled content rows and
 * clickable link rows, each inflated from its own binding into its container. addContents and
 * addLinks may be called repeatedly, and rows are appended, never cleared. The shared divider,
 * once shown by either call, stays visible. Link clicks pass the row's link back to the caller's
 * callback.
 */
package com.garrotia.design.item.insightcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garrotia.design.extensions.setRippleBackground
import androidx.core.content.ContextCompat
import unnamed.DrawableIds
import unnamed.InsightCardContentBinding
import unnamed.InsightCardItemBinding
import unnamed.InsightCardLinkBinding
import unnamed.MaskTransformation

class InsightCardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    data class InsightCardData(
        val title: String?,
        val text: String?,
        val link: String?,
    )

    companion object {
        /**
         * The view argument is ignored; only the link reaches the callback.
         */
        private fun onLinkClicked(callback: (String) -> Unit, link: String, view: View) = callback(link)
    }

    private var integrationUrl: String = ""
    private val layoutInflater = LayoutInflater.from(context)
    private val binding = InsightCardItemBinding.inflate(layoutInflater, this)

    fun setTitle(insightTitle: String) {
        binding.title.text = insightTitle
    }

    fun loadImage(url: String, maskTransformation: MaskTransformation) {
        binding.icon.loadImage(
            url = url,
            placeholder = DrawableIds.imagePlaceholder,
            maskTransformation = maskTransformation,
            crossfade = true
        )
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        binding.icon.background = ContextCompat.getDrawable(context, iconRes)
    }

    fun setIntegrationUrl(url: String) {
        integrationUrl = url
        // Storing a URL also gives the whole card a ripple background and makes it clickable.
        setRippleBackground()

        isClickable = true
    }

    private fun addContent(data: InsightCardData) {
        binding.contents.addView(
            InsightCardContentBinding.inflate(layoutInflater).also {
                // The label is hidden when the title is null or empty, and the value falls back
                // from text to link to a dash; for example, a row with only a link shows that link
                // as its value.
                it.label.visibility = if (!data.title.isNullOrEmpty()) View.VISIBLE else View.GONE
                it.label.text = data.title
                it.value.text = data.text ?: data.link ?: "-"
            }.root
        )
    }

    fun addContents(contents: List<InsightCardData>) {
        binding.divider.isVisible = binding.divider.isVisible || contents.isNotEmpty()

        // Visibility follows only this call's list, so an empty call hides rows that were added
        // earlier.
        binding.contents.visibility = if (contents.isNotEmpty()) VISIBLE else View.GONE

        contents.forEach {
            addContent(it)
        }
    }

    private fun addLink(data: InsightCardData, onLinkCallback: (String) -> Unit) {
        val link = data.link

        binding.links.addView(
            InsightCardLinkBinding.inflate(layoutInflater).also {
                it.label.isVisible = !data.title.isNullOrEmpty()
                it.label.text = data.title
                it.value.text = data.text ?: data.link ?: "-"
                it.root.setRippleBackground()

                // Rows without a link still get a ripple background but no click listener.
                if (link != null) {
                    it.root.setOnClickListener { view -> onLinkClicked(onLinkCallback, link, view) }
                }
            }.root
        )
    }

    fun addLinks(links: List<InsightCardData>, hasTopDivider: Boolean, onLinkCallback: (String) -> Unit) {
        binding.divider.isVisible = binding.divider.isVisible || links.isNotEmpty()

        binding.links.also {
            // With a top divider the flags are beginning plus middle; without one, or-ing middle
            // with itself leaves only dividers between rows.
            val start = if (hasTopDivider) LinearLayout.SHOW_DIVIDER_BEGINNING else LinearLayout.SHOW_DIVIDER_MIDDLE
            val dividers = start or LinearLayout.SHOW_DIVIDER_MIDDLE
            it.showDividers = dividers
            it.visibility = if (links.isNotEmpty()) VISIBLE else View.GONE
        }

        links.forEach {
            addLink(it, onLinkCallback)
        }
    }
}
