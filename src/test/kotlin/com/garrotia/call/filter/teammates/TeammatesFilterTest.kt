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
import unnamed.DispatcherProvider
import unnamed.PeopleSearchResult
import unnamed.Teammate
import unnamed.TeammateSearchController
import unnamed.TeammatesMapper

/**
 * The call history's teammates filter: a page of teammates reaches the page with the stored
 * selection checked, and a search that finds nobody shows the empty state for that search.
 */
@RunWith(RobolectricTestRunner::class)
class TeammatesFilterTest {

    private val router = Proxy.newProxyInstance(IRouter::class.java.classLoader, arrayOf(IRouter::class.java)) { _, _, _ -> null } as IRouter

    private val controller = Proxy.newProxyInstance(
        TeammateSearchController::class.java.classLoader, arrayOf(TeammateSearchController::class.java),
    ) { _, _, _ -> Unit } as TeammateSearchController

    private fun teammate(id: String, name: String) =
        Teammate(id.length, null, name, null, name, "", id, emptyList())

    @Test
    fun pageShowsSelectionAndEmptySearch() = runBlocking {
        val presenter = TeammatesPresenter(TeammatesMapper(), router)
        val viewModel = TeammatesViewModel(DispatcherProvider(), controller, presenter)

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
}
