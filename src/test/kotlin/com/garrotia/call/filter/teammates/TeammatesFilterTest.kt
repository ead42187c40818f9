/*
 * Tests the teammates filter in two ways. First, the presenter and view model run with a proxy
 * controller, and the test checks the listed names, their selection flags, the paging flag and the
 * empty state of a search. Second, the interactor runs alone over proxy repositories, and the test
 * checks that the selection sent to the presenter survives loading a second page. The fakes answer
 * by method name, and the presenter fake records the selected ids of each updateSelection call so
 * that the last call can be checked.
 */
package com.garrotia.call.filter.teammates

import android.os.Looper
import com.garrotia.navigation.IRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.garrotia.entity.AvailabilityPreference
import java.util.Date
import unnamed.ApiResult
import unnamed.CallFilterDataSource
import unnamed.ContactRepository
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.PeopleSearchResult
import unnamed.Teammate
import unnamed.TeammatePickerPresenter
import unnamed.TeammateSearchController
import unnamed.TeammatesMapper
import unnamed.User
import unnamed.UserRepository
import unnamed.WrapUpTime

/**
 * The call history's teammates filter: a page of teammates reaches the page with the stored
 * selection checked, and a search that finds nobody shows the empty state for that search.
 */
@RunWith(RobolectricTestRunner::class)
class TeammatesFilterTest {

    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter

    /**
     * Every call on this controller proxy returns Unit, so requests from the view model to it do
     * nothing.
     */
    private val controller = Proxy.newProxyInstance(
        TeammateSearchController::class.java.classLoader, arrayOf(TeammateSearchController::class.java),
    ) { _, _, _ -> Unit } as TeammateSearchController

    /**
     * The id's length becomes the numeric field, so "t1" and "t2" both get 2; only the string id,
     * in seventh position, tells teammates apart in the checks.
     */
    private fun teammate(id: String, name: String) =
        Teammate(id.length, null, name, null, name, "", id, emptyList())

    @Test
    fun pageShowsSelectionAndEmptySearch() = runBlocking {
        val presenter = TeammatesPresenter(TeammatesMapper(), router)
        val viewModel = TeammatesViewModel(DispatcherProvider(), controller, presenter)

        // Only "t2" is selected, so the flags come out false for Ada and true for Bob; the test
        // expects the non-null nextToken to show as hasMore being true.
        presenter.updateSelection(
            PeopleSearchResult(listOf(teammate("t1", "Ada"), teammate("t2", "Bob")), nextToken = "next"),
            selected = listOf("t2"),
            clearList = true,
        )
        presenter.search("zz")
        shadowOf(Looper.getMainLooper()).idle()

        val shown = viewModel.teammates.value.orEmpty()
        assertEquals(listOf("Ada", "Bob"), shown.map { it.name })
        assertEquals(listOf(false, true), shown.map { it.isSelected })
        assertEquals(true, viewModel.hasMore.value)
        assertTrue(viewModel.viewState.value!!.isEmpty)
        assertEquals("zz", viewModel.viewState.value!!.query)
    }

    /**
     * Passes the method name and its arguments to answer, using an empty array for calls without
     * arguments (a proxy receives null args for those); type.cast checks the proxy against the
     * requested interface.
     */
    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args.orEmpty()) })

    @Test
    fun theNextPageKeepsTheTeammatesPickedOnTheFirst() = runBlocking {
        val pages = mapOf(
            null to PeopleSearchResult(listOf(teammate("t1", "Ada"), teammate("t2", "Bob")), nextToken = "next"),
            "next" to PeopleSearchResult(listOf(teammate("t3", "Cy")), nextToken = null),
        )
        val user = User(7, "agent@example.com", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en", Date(), null, false, WrapUpTime(0, 0))
        val shown = mutableListOf<List<String>>()
        // Records argument 1 of every updateSelection call, the selected ids, so shown.last() is
        // the selection sent after the final page.
        val presenter = fake(TeammatePickerPresenter::class.java) { name, args ->
            if (name == "updateSelection") shown += (args[1] as List<*>).map { it as String }
            Unit
        }
        val interactor = TeammatesInteractor(
            fake(UserRepository::class.java) { name, _ -> if (name == "getCurrentUser") user else Unit },
            // t1 and t3 are the stored selection.
            fake(CallFilterDataSource::class.java) { name, _ -> if (name == "getTeammates") listOf("t1", "t3") else Unit },
            fake(ContactRepository::class.java) { name, args ->
                if (name == "searchTeammate") ApiResult.Success(pages.getValue(args[1] as String?)) else ApiResult.Failure(NoSuchElementException(), "none")
            },
            presenter,
            fake(Logger::class.java) { _, _ -> Unit },
        )

        interactor.loadTeammates(null)
        // Selecting t2 between the two page loads adds it to the stored t1 and t3, and the
        // assertion expects all three after the second page.
        interactor.onTeammateSelected("t2")
        interactor.loadTeammates("next")

        assertEquals(listOf("t1", "t2", "t3"), shown.last())
    }
}
