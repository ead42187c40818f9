package com.garrotia.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.work.impl.WorkManagerImpl
import java.io.File
import com.garrotia.GarrotiaApplication
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.signin.SignInActivity
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.ResourceIds

/** The account sheet (48) and sign-out (7), from home's drawer: avatar -> profile row -> account sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class AccountJobsTest {

    private fun expect(text: String) = assertTrue("\"$text\" not on: ${Starts.texts()}", Starts.waitFor { Starts.shows(text) })

    private fun openAccountSheet(): Activity {
        val home = Starts.signedInHome()
        Starts.settle(2000)
        Starts.click("#avatar")
        Starts.click("#accountItem")
        expect("#account-sign-out-button")
        return home
    }

    /** Robolectric draws no frame of the sheet's window, so a list there lays out its rows only on a layout pass. */
    private fun layOutWindows() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun request(view: View) { view.requestLayout(); (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { request(g.getChildAt(it)) } } }
        views.forEach { request(it as View) }
        Starts.settle()
    }

    /** The back key, on the window in front (the sheet's). */
    private fun back() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        val front = views.last() as View
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { front.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        Starts.settle()
    }

    @Before
    fun freshWorkManagerOnAValidatedNetwork() {
        // WorkManager is a process-wide singleton: one left by an earlier test in this JVM would hold that test's application.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        // The device's network is up and validated, as the avatar upload's network constraint asks.
        val network = Starts.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, shadowOf(ShadowNetworkCapabilities.newInstance()).run {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }

    /** A small picture, as a camera or the gallery leaves it in [file]. */
    private fun picture(file: File): File = file.apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the photo dialog from the account edition and picks [choice] in it. */
    private fun photoChoice(choice: String) {
        Starts.click("#account-edit-button")
        Starts.click("#edit-button")
        Starts.click(choice)
    }

    /** What the avatar tagged [tag] shows, its picture or its initials (the sheet's window, drawn over home's, comes last). */
    private fun avatar(tag: String): List<String> {
        fun below(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { listOf(it) + below(it) }
        return Starts.screen().lastOrNull { "#$tag" in Starts.label(it) }?.let(::below).orEmpty().flatMap(Starts::label)
    }

    private fun uploaded() = Starts.waitFor(20_000) { Starts.server.state.user["picture_url"].toString().endsWith("avatars/101.png") }

    @Test
    fun aPhotoTakenWithTheCameraBecomesTheAvatarAndIsUploaded() {
        val home = openAccountSheet()
        photoChoice("take_photo")
        val camera = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes its photo into the file the app handed it, and answers OK.
        picture(Starts.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single { it.name.startsWith("JPEG_") })
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null)

        assertTrue(Starts.waitFor { "#avatarImage" in avatar("avatar") })
        assertTrue(uploaded())
    }

    @Test
    fun aPickedPictureBecomesTheAvatarAndRemovingItLeavesTheInitials() {
        val home = openAccountSheet()
        photoChoice("choose_photo")
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        val picked = picture(File(Starts.app.cacheDir, "picked.png"))
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertTrue(Starts.waitFor { "#avatarImage" in avatar("avatar") })
        assertTrue(uploaded())

        // Back on the account, under the new picture, its edition now offers to remove it.
        back()
        assertTrue(Starts.waitFor { "#avatarImage" in avatar("account-avatar") })
        photoChoice("remove_photo")
        assertTrue(Starts.waitFor { avatar("avatar").let { "#avatarInitial" in it && "#avatarImage" !in it } })
        assertTrue(Starts.waitFor { Starts.server.state.user["picture_url"] == null })
    }

    @Test
    fun thePhotoDialogShowsItsTitleAndItsCancelClosesIt() {
        openAccountSheet()
        Starts.click("#account-edit-button")
        Starts.click("#edit-button")
        expect("take_photo")
        expect("#dialog-title")

        Starts.click("cancel")

        assertTrue(Starts.waitFor { !Starts.shows("take_photo") })
    }

    @Test
    fun theAccountSheetShowsTheProfileSendsThePasswordEmailEditsTheNameAndListsTheTeams() {
        val home = openAccountSheet()
        listOf("Alex Agent", "agent@example.com").forEach(::expect)

        Starts.click("#account-password-button")
        expect("account_change_password_success")

        Starts.click("#account-edit-button")
        Starts.type("#input-first-name", "Sam")
        Starts.click("#sheet-action")
        // Saved, the edition leaves the sheet to the account, under the new name.
        expect("#account-teams-button")
        assertTrue(Starts.waitFor { Starts.screen().any { Starts.label(it) == listOf("Sam Agent", "#sheet-title") } })
        assertTrue(Starts.waitFor { "SA" in avatar("account-avatar") })
        assertEquals("Sam", Starts.server.state.user["first_name"])

        Starts.click("#account-teams-button")
        assertTrue(Starts.waitFor { layOutWindows(); Starts.shows("Support team") })
        assertTrue(!Starts.shows("Sales team"))

        back()
        Starts.click("#account-lines-button")
        assertTrue(Starts.waitFor { layOutWindows(); Starts.shows("Sales") && Starts.shows("+33100000002") })
        // Sharing a line's number hands its message to the apps that share text.
        Starts.click("#line-button")
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(Starts.app.getString(ResourceIds.share_phone_number_message, "+33100000001"), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun signingOutEndsTheSessionOnTheServerAndReturnsToSignIn() {
        openAccountSheet()
        // Firebase gives the device its push token, as it does on a device.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("fcm-token")
        val token = Starts.graph.authSessionManager().getToken()
        assertTrue(Starts.server.state.isAuthorized(token))

        Starts.click("#account-sign-out-button")

        assertTrue(Starts.waitFor { !Starts.server.state.isAuthorized(token) })
        assertEquals(SignInActivity::class.java, Starts.next().javaClass)
        assertEquals("", Starts.graph.authSessionManager().getToken())
        assertTrue(Starts.outside.isEmpty())
    }

    @Test
    fun aSamlSessionHasNoPasswordRowAndSignsOutAtItsIdentityProvider() {
        val home = Starts.signedInHome()
        // Kept by a SAML sign-in of an earlier version (the session storage moves it out of the encrypted preferences).
        Starts.graph.sharedPreferencesProvider.get().edit().putString("saml_logout_url", "https://idp.example.com/logout").commit()
        Starts.settle(2000)
        Starts.click("#avatar")
        Starts.click("#accountItem")
        expect("#account-sign-out-button")
        assertTrue(!Starts.shows("#account-password-button"))

        Starts.click("#account-sign-out-button")

        var browser: Intent? = null
        assertTrue(Starts.waitFor { browser = shadowOf(home).nextStartedActivity ?: shadowOf(Starts.app).nextStartedActivity; browser?.action == Intent.ACTION_VIEW })
        assertEquals("https://idp.example.com/logout", browser!!.dataString)
        assertEquals("", Starts.graph.authSessionManager().getToken())
    }
}
