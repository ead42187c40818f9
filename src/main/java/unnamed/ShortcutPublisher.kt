/*
 * Publishes, clears and disables dynamic launcher shortcuts through ShortcutManagerCompat.
 * pushShortcut maps each shortcut kind to an intent, tags it with the shortcut id, builds the
 * shortcut info and pushes it, logging a warning rather than throwing on failure.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

class ShortcutPublisher constructor(
    private val context: Context,
    private val logger: Logger,
) : ShortcutsUpdater {

    companion object {
        private const val CALL_SHORTCUT_NAME_EXTRA = "com.garrotia.shortcutName"
    }

    override fun clearShortcuts() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    override fun pushShortcut(data: ShortcutData) {
        // CallShortcutAction opens a VIEW deep link; both other kinds use the CALL action,
        // LastCallShortcut with its stored phone URI and MessageShortcutAction with a bare tel:
        // URI.
        val intent = when (data.shortcut) {
            is CallShortcutAction -> {
                val uri = Uri.parse("garrotiaandroid:/addContact")
                Intent(Intent.ACTION_VIEW, uri)
            }

            is LastCallShortcut -> {
                // Call intent for placing a call
                val action = "android.intent.action.CALL"
                val uri = Uri.parse(data.shortcut.phoneUriString)
                Intent(action, uri)
            }

            is MessageShortcutAction -> Intent("android.intent.action.CALL", Uri.parse("tel:"))
        }

        // Adds the shortcut id under the extra key on every intent, whatever its kind.
        intent.putExtra(CALL_SHORTCUT_NAME_EXTRA, data.shortcutId)

        val info = ShortcutInfoCompat.Builder(context, data.shortcutId)
            .setShortLabel(data.shortLabel)
            .setLongLabel(data.longLabel)
            .setIcon(IconCompat.createWithResource(context, data.iconResId))
            .setIntent(intent)

        // Only CALL intents get the CREATE_CALL capability, so the VIEW intent from
        // CallShortcutAction is pushed without it.
        if ("android.intent.action.CALL" == intent.action) {
            info.addCapabilityBinding("actions.intent.CREATE_CALL")
        }

        try {
            ShortcutManagerCompat.pushDynamicShortcut(context, info.build())
        } catch (e: Exception) {
            logger.warning(e.message)
        }
    }

    override fun removeShortcuts(shortcutIds: List<String>) {
        // Disables rather than deletes, so pinned copies stay visible but unusable and show the
        // disable-reason string.
        ShortcutManagerCompat.disableShortcuts(context, shortcutIds, context.getString(R.string.shortcut_disable_reason))
    }
}
