package com.garrotia.start

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import com.garrotia.signin.SignInActivity
import com.garrotia.stubs.StubApiServer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** How job tests start the program: from the launcher, as the system starts it, following each activity that it opens. */
object Starts {
    private val app get() = RuntimeEnvironment.getApplication()
    private var front: ActivityController<Activity>? = null

    /** Moves the paused clock on by [millis], running the frames and work that fall due. */
    fun settle(millis: Long = 500) {
        repeat((millis / 100).toInt().coerceAtLeast(1)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Lets the program's own threads and the main looper run until [done] holds, for [millis] at most; returns whether it holds. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) { Thread.sleep(100); settle(100) }
        return done()
    }

    /** Launches [first] and each activity that it opens in turn, for [millis] at most; returns the last one. */
    @Suppress("UNCHECKED_CAST")
    fun follow(first: Intent, millis: Long = 10_000): Activity {
        front?.takeIf { it.get().application === app }?.pause()?.stop()?.destroy()
        var controller = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<Activity>, first).setup()
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(controller.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next == null) { Thread.sleep(50); continue }
            // The screen left behind goes, so that only the one in front is read and clicked.
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        }
        front = controller
        return controller.get()
    }

    /** The launcher's start, signed out. */
    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Grants what the onboarding asks for, signs in through the browser's deep link and starts from the launcher: home. */
    fun signedInHome(server: StubApiServer, expiresAt: Long? = null): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val tokens = server.state.signIn(server.state.user["email"] as String, "stand-in-password")!!
        val link = Uri.parse("garrotia://unified_login?id_token=${tokens["idToken"]}&refresh_token=${tokens["refreshToken"]}" + (expiresAt?.let { "&refresh_token_expiration_date=$it" } ?: ""))
        follow(Intent(app, SignInActivity::class.java).setData(link))
        return follow(launcher())
    }

    /** What every window shows now, merged as a reader hears it: one node a clickable or text item. */
    fun screen(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(view: View) {
            if (view is RootForTest) found += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        views.toList().forEach { walk(it as View) }
        return found
    }

    /** The words of a node: its texts and content descriptions. */
    fun words(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Whether a node on screen says [text]. */
    fun shows(text: String): Boolean = screen().any { node -> words(node).any { it.contains(text) } }

    /** Clicks the clickable node that says [text], as a finger does, and lets the result settle. */
    fun click(text: String) {
        val nodes = screen()
        // A button whose click layer lies beside its label: the clickable node under the label.
        val label = nodes.lastOrNull { node -> words(node).any { it.contains(text) } }
        val node = nodes.lastOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && words(node).any { it.contains(text) } }
            ?: label?.let { l -> nodes.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.contains(l.boundsInRoot.center) } }
            ?: error("Nothing clickable says \"$text\" on: " + screen().map { words(it) + (if (it.config.getOrNull(SemanticsActions.OnClick) != null) "(clickable)" else "") })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
