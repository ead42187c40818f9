package com.garrotia.start

import android.app.Activity
import com.garrotia.GarrotiaApplication
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Starts the program as the launcher does (the manifest's application, then its launcher
 * activity), follows the activities it opens, saves the screen it reaches as target/start-screen.png
 * and prints which activity that is. Its name keeps it out of the test run: see the README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class StartProgram {

    @Test
    fun start() {
        // The stand-ins of stubs/server answer in place of the company's servers: ShadowStartingInstrumentation
        // starts them with the application and points the API setting at them.
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest declares no launcher activity")
        var activity = launch(intent)
        // The start routes from background work, so wait for each activity it opens (at most 10 s).
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next == null) {
                Thread.sleep(100)
                continue
            }
            intent = next
            activity = launch(intent)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start reached ${activity.javaClass.name} (${intent.extras?.keySet()?.joinToString() ?: "no extras"}); screen saved to ${png.absolutePath}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
