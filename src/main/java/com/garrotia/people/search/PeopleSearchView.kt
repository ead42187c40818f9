/*
 * A vertical list view of people search results that forwards each item's call icon, item click
 * and SMS button to lambdas assigned from outside. initList must run before setItems, because it
 * creates the adapter that setItems submits to. The adapter calls the private forwarders, which
 * read the public lambdas only when an item is used, so the lambdas can be assigned after initList
 * but must be set before any interaction. clearList detaches the adapter and layout manager from
 * the RecyclerView.
 */
package com.garrotia.people.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.garrotia.people.search.result.PeopleSearchAdapter
import unnamed.Colors
import unnamed.Dimens
import unnamed.ItemInteractionListener
import unnamed.Layouts
import unnamed.People
import unnamed.PeopleSearchViewBinding
import unnamed.ScrollableView
import unnamed.SearchResultItem
import unnamed.addSpacing

class PeopleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ScrollableView {

    private val binding = PeopleSearchViewBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var adapter: PeopleSearchAdapter

    /**
     * These callbacks are lateinit, so an item interaction before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onPeopleRightIconClicked: (People) -> Unit
    lateinit var onPeopleClickedListener: (People) -> Unit
    lateinit var onSmsButtonClickedListener: (People, Boolean) -> Unit

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, Colors.background))
    }

    private fun onCallButtonClicked(people: People) {
        onPeopleRightIconClicked(people)
    }

    private fun onPeopleClicked(people: People) {
        onPeopleClickedListener(people)
    }

    /**
     * The Boolean from the adapter is passed through unchanged to the external listener.
     */
    private fun onSmsButtonClicked(people: People, isSmsButtonClicked: Boolean) {
        onSmsButtonClickedListener(people, isSmsButtonClicked)
    }

    /**
     * Throws UninitializedPropertyAccessException if initList has not been called yet.
     */
    fun setItems(items: List<SearchResultItem>) {
        adapter.submitList(items)
    }

    /**
     * Method references are passed so the adapter never holds the public lambdas directly and
     * always reaches the value current at click time.
     */
    fun initList(lifecycleScope: LifecycleCoroutineScope) {
        adapter = PeopleSearchAdapter(
            lifecycleScope,
            ::onCallButtonClicked,
            ::onPeopleClicked,
            ::onSmsButtonClicked,
        )
        binding.peopleSearchRecyclerView.adapter = adapter
        binding.peopleSearchRecyclerView.addSpacing(Dimens.listSpacing)
        // The predicate lets the adapter decide, per item, whether the listener treats it as
        // interactive.
        binding.peopleSearchRecyclerView.j(
            ItemInteractionListener(binding.peopleSearchRecyclerView) {
                adapter.isItemInteractive(it)
            },
        )
    }

    /**
     * The adapter field is kept, so a later setItems still submits to it even though nothing is
     * attached.
     */
    fun clearList() {
        binding.peopleSearchRecyclerView.adapter = null
        binding.peopleSearchRecyclerView.layoutManager = null
    }

    override fun scrollToTop() {
        binding.peopleSearchRecyclerView.D1(0)
    }
}
