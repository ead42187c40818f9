/*
 * Maps an Android KeyEvent to Key and KeyEventType, and exposes its Unicode character and modifier
 * flags as functions.
 */
package unnamed

import android.view.KeyEvent

public fun KeyEvent.key(): Key = Key(keyCode.toLong())

/**
 * Any action other than down or up maps to Unknown.
 */
public fun KeyEvent.type(): KeyEventType = when (action) {
    KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
    KeyEvent.ACTION_UP -> KeyEventType.KeyUp
    else -> KeyEventType.Unknown
}

public fun KeyEvent.utf16CodePoint(): Int = unicodeChar

public fun KeyEvent.isAltPressed(): Boolean = isAltPressed

public fun KeyEvent.isCtrlPressed(): Boolean = isCtrlPressed

public fun KeyEvent.isShiftPressed(): Boolean = isShiftPressed
