package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.garrotia.people.common.HeaderPeopleItemViewState

class HeaderPeopleViewHolder(private val binding: ItemHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(header: HeaderPeopleItemViewState) {
        // label is a string resource id, resolved through the item view's context.
        binding.title.text = itemView.context.resources.getString(header.label)
    }
}
