package com.garrotia.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.garrotia.GarrotiaApplication
import com.garrotia.home.HomeActivity
import com.garrotia.signin.SignInActivity
import com.garrotia.stubs.StubApiServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.GarrotiaAppComponent

/** How job tests start the program: from the launcher, as the system starts it, following each activity that it opens. */
object Starts {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The stand-in API server that the program talks to (ShadowStartingInstrumentation starts it with the application). */
    val server: StubApiServer get() = ShadowStartingInstrumentation.server!!

    /** The graph of the running program. */
    val graph get() = (app as GarrotiaApplication).generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl

    private var front: ActivityController<Activity>? = null
    private var behind: ActivityController<Activity>? = null

    /** Intents that the program started for other apps (the browser, the dialer, a share sheet). */
    val outside = mutableListOf<Intent>()

    /** Moves the paused clock on by [millis], running the frames and work that fall due. */
    fun settle(millis: Long = 500) {
        repeat((millis / 100).toInt().coerceAtLeast(1)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Moves the paused clock on, letting the program's background threads answer, until [done] or the time is up. */
    fun waitFor(millis: Long = 5_000, done: () -> Boolean = { false }): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** Launches [first] and each activity that it opens in turn, for [millis] at most or until [until] is in front. */
    fun follow(first: Intent, millis: Long = 10_000, until: Class<*>? = null): Activity {
        finish()
        var controller = launch(first)
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = started(controller.get())
            if (next == null) { if (controller.get().javaClass == until) break; Thread.sleep(50); continue }
            // The screen left behind goes, so that only the one in front is read and clicked.
            controller.pause().stop().destroy()
            controller = launch(next)
        }
        front = controller
        return controller.get()
    }

    /** Opens the next activity that the one in front started (after a click), leaving the first one behind. */
    fun next(millis: Long = 5_000): Activity {
        val current = front!!
        var next: Intent? = null
        waitFor(millis) { next = started(current.get()); next != null }
        current.pause().stop()
        behind = current
        front = launch(next ?: error("No activity was started"))
        settle()
        return front!!.get()
    }

    /** Leaves the activity in front, as the back key does: the one that opened it comes back. */
    fun back(): Activity {
        front!!.pause().stop().destroy()
        front = behind!!.restart().resume()
        behind = null
        settle()
        return front!!.get()
    }

    /** The next intent started for an activity of this program; others (to other apps, a custom tab) go to [outside]. */
    private fun started(activity: Activity): Intent? {
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.packageName == app.packageName) return next
            outside += next
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** Ends the activity in front, as leaving the app does. */
    fun finish() {
        front?.runCatching { pause().stop().destroy() }
        front = null
        outside.clear()
    }

    /**
     * WorkManager for tests, on the application's configuration (its worker factory), before the program asks for it.
     * WorkManager is a process-wide singleton: one left by an earlier test in this JVM would hold that test's application.
     */
    fun testWorkManager() {
        forgetWorkManager()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration,
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    fun forgetWorkManager() =
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    /** The launcher's start, signed out. */
    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * Grants [granted], signs in through the browser sign-in's deep link (the stand-in server issues the tokens; [more]
     * adds query parameters; [expiresAt] is when the refresh token ends) and starts from the launcher, until [until] is in front. With [asked], the onboarding asked
     * for the permissions on an earlier start.
     */
    fun signedInStart(vararg granted: String = ALL_PERMISSIONS, more: String = "", asked: Boolean = true, until: Class<*>? = null,
                      expiresAt: Long = System.currentTimeMillis() + 30L * 24 * 3600 * 1000): Activity {
        shadowOf(app).grantPermissions(*granted)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val tokens = server.state.signIn(server.state.user["email"] as String, "stand-in-password")!!
        follow(Intent(app, SignInActivity::class.java).setData(Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}" +
            "&refresh_token=${tokens["refreshToken"]}&refresh_token_expiration_date=$expiresAt$more")))
        if (asked) graph.permissionRepository().apply {
            isMicrophoneRequested = true; isPhoneRequested = true; isNotificationsRequested = true; isCameraRequested = true; isLocationRequested = true
        }
        return follow(launcher(), millis = 30_000, until = until)
    }

    /** A signed-in start with every permission granted: home. */
    fun signedInHome(more: String = "", expiresAt: Long = System.currentTimeMillis() + 30L * 24 * 3600 * 1000): Activity =
        signedInStart(more = more, until = HomeActivity::class.java, expiresAt = expiresAt)

    val ALL_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_PHONE_NUMBERS)

    /** What every window shows now, unmerged: one node a text, field or clickable. */
    fun screen(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(view: View) {
            // Laid out first, as Compose's test rule does: a remeasure that asks for a draw gets none under Robolectric.
            if (view is RootForTest) { view.measureAndLayoutForTest(); found += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return found
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.map { it as View }
    }

    /** The words of a node: its texts, field text, content descriptions and test tag (as #tag). */
    fun label(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" })

    /** Every word on screen, Compose and views. */
    fun texts(): List<String> = screen().flatMap(::label) + viewTexts()

    /** The first node that says [text]. */
    fun find(text: String): SemanticsNode? = screen().firstOrNull { node -> label(node).any { it.contains(text) } }

    /** Whether anything on screen says [text]. */
    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    /** Clicks the node that says [text] (or its nearest clickable parent, else a clickable child), as a finger does. */
    fun click(text: String) {
        val node = find(text) ?: error("Nothing says \"$text\" on: ${texts()}")
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: node.children.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // A button whose click layer lies beside its label: the clickable node under the label.
            ?: screen().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(node.boundsInRoot.center) }
            ?: error("Nothing clickable around \"$text\"")
        target.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [value] into the field that says [text] (its label, placeholder, tag or content). */
    fun type(text: String, value: String) {
        val node = find(text) ?: error("No field says \"$text\" on: ${texts()}")
        val field = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: node.children.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** The texts of the view-based screens and dialogs. */
    fun viewTexts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.isShown && view is TextView) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return found
    }

    /** Clicks the shown view that says [text]. */
    fun clickView(text: String) {
        fun find(view: View): View? = if (view.isShown && view is TextView && view.text.contains(text)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = windows().firstNotNullOfOrNull { find(it) } ?: error("No view says \"$text\" on: ${viewTexts()}")
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }
}
