/*
 * Prompts users on the listed device makers to open a vendor auto-start settings screen, and only
 * once. isActive is true only when the lowercased manufacturer appears in oemList and the
 * repository has no record of an earlier opening. close records that flag, finds the first intent
 * in autoStartIntents that resolves to an activity, and launches it through the router's current
 * activity. The flag is set before the lookup, so a device with no matching screen is not asked
 * again.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.garrotia.navigation.IRouter

class AutoStartHelper(
    val router: IRouter,
    val context: Context,
    val repository: PermissionRepository,
) : SessionHandle {
    /**
     * This is the raw manufacturer string, not lowercased, so it can differ in case from the
     * oemList entries.
     */
    override val sessionId: String
        get() = Build.MANUFACTURER

    /**
     * Only the manufacturer is lowercased, so every oemList entry must be lowercase to match, for
     * example "Xiaomi" becomes "xiaomi".
     */
    override val isActive: Boolean
        get() =
            Build.MANUFACTURER.lowercase() in oemList &&
                !repository.hasOpenedAutoStartSettings()

    override fun close() {
        // This is recorded before any lookup, so the prompt ends even when no intent resolves or
        // there is no activity to launch from.
        repository.setOpenedAutoStartSettings(true)
        // List order sets the priority: the first intent with at least one resolvable activity
        // wins, and later entries are not checked.
        val intent =
            autoStartIntents.find { intent ->
                context.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY,
                ).isNotEmpty()
            }
        if (intent != null) {
            // When the router has no current activity, nothing is launched, but the flag set above
            // remains.
            router.getActivity()?.startActivity(intent)
        }
    }

    companion object {
        val oemList: List<String> =
            listOf(
                "huawei",
                "xiaomi",
                "oppo",
                "nokia",
                "vivo",
                "asus",
                "letv",
                "coloros",
                "elephone",
                "wiko",
                "honor",
                "blu",
                "tinno",
            )

        /**
         * Each pair is a package name and an activity class name, mapped in order into explicit
         * component intents. Their position decides which screen close tries first.
         */
        val autoStartIntents: List<Intent> =
            listOf(
                "com.miui.securitycenter" to
                    "com.miui.permcenter.autostart.AutoStartManagementActivity",
                "com.miui.securitycenter" to
                    "com.miui.powercenter.PowerSettings",
                "com.letv.android.letvsafe" to
                    "com.letv.android.letvsafe.AutobootManageActivity",
                "com.coloros.safecenter" to
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity",
                "com.coloros.safecenter" to
                    "com.coloros.safecenter.startupapp.StartupAppListActivity",
                "com.oppo.safe" to
                    "com.oppo.safe.permission.startup.StartupAppListActivity",
                "com.iqoo.secure" to
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                "com.iqoo.secure" to
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
                "com.iqoo.secure" to
                    "com.iqoo.secure.ui.powersaving.PowerSavingManagerActivity",
                "com.vivo.permissionmanager" to
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
                "com.huawei.systemmanager" to
                    "com.huawei.systemmanager.optimize.process.ProtectActivity",
                "com.huawei.systemmanager" to
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity",
                "com.huawei.systemmanager" to
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity",
                "com.huawei.systemmanager" to
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
                "com.tinno.customwhitelistapp" to
                    "com.tinno.customwhitelistapp.WhitelistAppMainActivity",
                "com.asus.mobilemanager" to
                    "com.asus.mobilemanager.MainActivity",
                "com.coloros.oppoguardelf" to
                    "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity",
                "com.coloros.oppoguardelf" to
                    "com.coloros.powermanager.fuelgaue.PowerSaverModeActivity",
                "com.coloros.oppoguardelf" to
                    "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
            ).map { (packageName, activity) ->
                Intent().setComponent(ComponentName(packageName, activity))
            }.toMutableList().apply {
                // This Asus entry is added after the mapping because it also needs a data URI,
                // which the pair form cannot carry.
                add(
                    Intent()
                        .setComponent(
                            ComponentName(
                                "com.asus.mobilemanager",
                                "com.asus.mobilemanager.entry.FunctionActivity",
                            ),
                        )
                        .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),
                )
                // The generic settings action comes last, so it is used only when no vendor screen
                // above resolves.
                add(Intent("android.settings.SETTINGS"))
            }
    }
}
