package unnamed

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.garrotia.core.android.baseactivity.BaseActivity

/** The system bars' insets over the activity's window, for sheets that size themselves within them; null before the window is attached. */
fun BaseActivity.getInsets(): Insets? =
    ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.systemBars())

/** The activity's generated component. */
fun BaseActivity.component(): Any = generatedComponent()
