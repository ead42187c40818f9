/*
 * Shares text through a real Router built on DefaultNavigator, with a resolver that resolves
 * nothing. The test checks that the registered ShareFailureListener delegate is told the share
 * failed, because there is no screen to share from.
 */
package com.garrotia.contextualaction

import com.garrotia.navigation.DefaultNavigator
import com.garrotia.navigation.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Logger
import unnamed.RouteResolver
import unnamed.ShareFailureListener

@RunWith(RobolectricTestRunner::class)
class ContextualActionPresenterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Logger is a proxy whose methods all return null, so logging does nothing here.
     */
    private val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger
    private val resolver = object : RouteResolver {
        override fun resolve(destination: String, extras: Map<String, Any?>?) = null
    }

    @Test
    fun shareWithNoScreenToShareFromTellsTheDelegateItFailed() {
        val router = Router(DefaultNavigator(app, logger), resolver)
        // The listener sets this flag, and assertTrue reads it right after shareText, so the test
        // relies on the failure being reported synchronously.
        var failed = false
        router.addDelegate(object : ShareFailureListener {
            override fun onShareFailed() {
                failed = true
            }
        })

        ContextualActionPresenter(router).shareText("+33123456789")

        assertTrue(failed)
    }
}
