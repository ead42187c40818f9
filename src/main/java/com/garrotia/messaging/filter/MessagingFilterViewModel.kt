/*
 * Forwards the user's filter actions to the controller and reflects the controller's state into
 * four observable values. It registers itself with the router as a FilterListener when constructed
 * and removes itself in t5, so the listener callbacks only run during that window. refreshFilters
 * reads the loaded state and then asks the controller whether anything changed. applyFilters and
 * resetFilters run on dispatchers.io().
 */
package com.garrotia.messaging.filter

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.FilterController
import unnamed.FilterListener
import unnamed.Sv2
import unnamed.Yv2
import unnamed.vf1

class MessagingFilterViewModel(
    private val controller: FilterController,
    private val dispatchers: CoroutineDispatchers,
    private val router: IRouter
) : Sv2(), FilterListener {

    val hasChanges = vf1<Boolean>()

    val hasNumberFilter = vf1<Int>()

    val contactsCount = vf1<Int>()

    val tagsCount = vf1<Int>()

    init {
        // Registration happens at construction, so refreshFilters can be called back before any
        // filter has been opened.
        router.addListener(this)
    }

    fun openContactsFilter() {
        controller.openContacts()
    }

    fun openTagsFilter() {
        controller.openTags()
    }

    fun openNumbersFilter() {
        controller.openNumbers()
    }

    fun applyFilters() {
        Yv2.a(this).launch(dispatchers.io()) {
            controller.apply()
        }
    }

    fun resetFilters() {
        Yv2.a(this).launch(dispatchers.io()) {
            controller.reset()
        }
    }

    override fun refreshFilters() {
        Yv2.a(this).launch {
            controller.loadState().run {
                // 1 when a number filter is set, 0 otherwise
                hasNumberFilter.n(if (numberFilter == null) 0 else 1)
                // A null contactIds list counts as 0, while tagIds is read without a null check;
                // for example, three contact ids and no tags publish 3 and 0.
                contactsCount.n(contactIds?.size ?: 0)
                tagsCount.n(tagIds.size)
            }
            // This runs in the same coroutine after loadState, so it is published after the three
            // state values.
            hasChanges.n(controller.hasChanges())
        }
    }

    // Unregisters from the router when the view model is cleared.
    override fun t5() {
        router.removeListener(this)
    }
}
