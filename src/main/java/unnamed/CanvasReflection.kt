/*
 * Turns a Canvas ordering barrier on or off. From API 29 it hands the call to CanvasZHelper. Below
 * that it looks up two Canvas methods by reflection on the first call, caches them, and invokes
 * one per call.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Inserts ordering barriers into a [Canvas]: from API 29 through [CanvasZHelper], below that
 * through hidden Canvas methods looked up by reflection.
 */
internal object CanvasReflection {
    /**
     * The lookup runs once per process. The two Method fields stay null if it fails, and later
     * calls then do nothing on pre-29 devices.
     */
    private var reflectionInitialized: Boolean = false
    private var insertReorderBarrierMethod: Method? = null
    private var insertInorderBarrierMethod: Method? = null

    @SuppressLint("SoonBlockedPrivateApi")
    internal fun setOrderingBarrier(canvas: Canvas, enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CanvasZHelper.setZEnabled(canvas, enable)
        } else {
            if (!reflectionInitialized) {
                try {
                    // On API 28 getDeclaredMethod is itself fetched by reflection and invoked on
                    // Canvas, rather than being called directly as on other levels.
                    if (android.os.Build.VERSION.SDK_INT == 28) {
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java,
                            arrayOf<Class<*>>().javaClass
                        )
                        insertReorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()
                        ) as Method
                        insertInorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java, "insertInorderBarrier",
                            arrayOf<Class<*>>()
                        ) as Method
                    } else {
                        insertReorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        insertInorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    insertReorderBarrierMethod?.isAccessible = true
                    insertInorderBarrierMethod?.isAccessible = true
                } catch (e: IllegalAccessException) {
                    // Hidden methods unavailable, barriers are skipped.
                } catch (e: InvocationTargetException) {
                } catch (e: NoSuchMethodException) {
                }
                // Set even after a caught failure, so a failed lookup is never retried.
                reflectionInitialized = true
            }
            try {
                // enable=true inserts a reorder barrier and enable=false inserts an in-order
                // barrier. Each call is skipped when its Method could not be found.
                if (enable && insertReorderBarrierMethod != null) {
                    insertReorderBarrierMethod!!.invoke(canvas)
                }
                if (!enable && insertInorderBarrierMethod != null) {
                    insertInorderBarrierMethod!!.invoke(canvas)
                }
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Method invocation failed.
            }
        }
    }
}
