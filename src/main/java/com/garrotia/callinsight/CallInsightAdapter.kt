/*
 * Shows integration insight cards in a RecyclerView, one card per IntegrationViewState. The
 * adapter inflates a binding for each holder. Each bind hands the item, the shared mask
 * transformation and the two callbacks to the holder. The holder then fills in the card's title,
 * icon, link, content rows and link rows, and sets its click handling.
 */
package com.garrotia.callinsight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.design.item.insightcard.InsightCardItem
import com.garrotia.entity.IntegrationType
import unnamed.InsightCardBinding
import unnamed.IntegrationViewState
import unnamed.MaskTransformation
import unnamed.createItemCallback

internal class CallInsightAdapter(
    private val maskTransformation: MaskTransformation,
    private val onClickCallback: (String, IntegrationType, String) -> Unit,
    private val onLinkCallback: (String) -> Unit
) : ListAdapter<IntegrationViewState, CallInsightAdapter.InsightCardViewHolder>(
    createItemCallback { old: IntegrationViewState, new ->
        old.integrationLink == new.integrationLink
    }
) {

    override fun onBindViewHolder(holder: InsightCardViewHolder, position: Int) {
        holder.bind(getItem(position), maskTransformation, onClickCallback, onLinkCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightCardViewHolder {
        val binding = InsightCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InsightCardViewHolder(binding)
    }

    class InsightCardViewHolder(
        private val binding: InsightCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewState: IntegrationViewState,
            maskTransformation: MaskTransformation,
            onClickCallback: (String, IntegrationType, String) -> Unit,
            onLinkCallback: (String) -> Unit
        ) {
            with(binding.root) {
                setTitle(viewState.integrationName)
                when {
                    // A remote icon path takes precedence over a local icon resource; when both
                    // are null, neither setter is called.
                    viewState.integrationIconPath != null ->
                        loadImage(viewState.integrationIconPath, maskTransformation)
                    viewState.integrationIconRes != null -> setIconRes(viewState.integrationIconRes)
                }
                viewState.integrationLink?.let { url -> setIntegrationUrl(url) }
                // Entries without a link are shown as plain content, the others as links
                val (properties, links) = viewState.listContent.partition { it.link == null }
                addContents(properties.map { InsightCardItem.InsightCardData(it.title, it.text, null) })
                // Example: entries whose links are null, "x" and null give two content rows and
                // one link row. addLinks is also told whether any content rows exist.
                addLinks(
                    links.map { InsightCardItem.InsightCardData(it.title, it.text, it.link) },
                    properties.isNotEmpty(),
                    onLinkCallback
                )
                // Tapping the card reports its link, type and name only when the state has a link;
                // without one the tap does nothing.
                setOnClickListener {
                    viewState.integrationLink?.let {
                        onClickCallback(
                            it,
                            viewState.integrationType,
                            viewState.integrationName
                        )
                    }
                }
            }
        }
    }
}
