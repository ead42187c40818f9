/*
 * Wires a real presenter, interactor, controller, view model and state holder around proxy
 * repositories, then drives the filter through the controller and reads the results from the view
 * model's LiveData. The same interactor object fills all three controller dependencies. After each
 * controller call the main looper is idled, so posted updates land before the assertions read
 * them.
 */
package com.garrotia.call.filter.tags

import android.os.Looper
import com.garrotia.navigation.IRouter
import com.garrotia.tag.EmptyStateType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.CallFilterDataSource
import unnamed.CallTagRepository
import unnamed.DispatcherProvider
import unnamed.Tag
import unnamed.TagsFilterController
import unnamed.TagsFilterStateHolder

/**
 * The call history's tags filter: the company's tags are offered without the system tags (conference,
 * voicemail drop) and without the ones already picked; a search that matches nothing shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class TagsFilterTest {

    /**
     * Builds a proxy of interface T whose every method returns answer(method name) and ignores the
     * arguments; callers must give a fitting value for each method whose result is read, and every
     * other method gets Unit.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private val urgent = Tag(501, "Urgent", "#D32F2F", "Call back today")
    private val followUp = Tag(502, "Follow-up", "#1976D2", null)
    /**
     * This is the tag the first assertion expects to be dropped; of the three tags, only it has
     * the description "conference".
     */
    private val conference = Tag(503, "Conference", "#000000", "conference")

    @Test
    fun offersCompanyTagsWithoutSystemOrSelectedOnes() = runBlocking {
        val tags = fake<CallTagRepository> { if (it == "getCompanyTags") ApiResult.Success(listOf(urgent, followUp, conference)) else Unit }
        val filter = fake<CallFilterDataSource> { if (it == "getTags") emptyList<Tag>() else Unit }
        val mapper = TagsFilterStateHolder(RuntimeEnvironment.getApplication())
        val presenter = TagsFilterPresenter(mapper, fake<IRouter> { null })
        val interactor = TagsFilterInteractor(tags, filter, presenter)
        val controller = TagsFilterController(interactor, interactor, interactor)
        val viewModel = TagsFilterViewModel(DispatcherProvider(), controller, presenter, mapper)

        controller.loadTags()
        // Idling the main looper runs what the view model posted, so tags.value holds the outcome
        // of loadTags.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Urgent", "Follow-up"), viewModel.tags.value!!.map { it.name })

        controller.selectTag(urgent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Follow-up"), viewModel.tags.value!!.map { it.name })
        assertEquals(listOf("Urgent"), viewModel.tagEvent.value!!.selectedTags.map { it.name })

        // "zz" matches neither remaining name, so the expected result is the search empty state,
        // with the typed query as the second part of its title.
        controller.typeText("zz")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EmptyStateType.SEARCH, viewModel.emptyState.value!!.type)
        assertEquals("zz", viewModel.emptyState.value!!.title.second)
    }
}
