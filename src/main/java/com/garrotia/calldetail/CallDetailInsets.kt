package com.garrotia.calldetail

import android.app.Activity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.ContactFlags
import unnamed.InsetsListener
import unnamed.OsVersionChecker

/** The Android version gates; isEnabled() is Android 15, where the window is drawn edge to edge. */
internal fun Activity.insetsSettings(): ContactFlags = OsVersionChecker()

/** Hands the window's system bar insets to [listener] each time they change; null stops it. */
internal fun Activity.setInsetsListener(listener: InsetsListener?) {
    ViewCompat.setOnApplyWindowInsetsListener(
        window.decorView,
        listener?.let {
            OnApplyWindowInsetsListener { view, insets ->
                it.onApplyInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        }
    )
}
