/*
 * Picks a maker-specific settings screen from the phone's manufacturer, falls back to the app
 * details screen when that screen cannot be opened, and starts it from any kind of context.
 */
package com.callano.sport.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public class SysWhiteUtils {

    /**
     * Opens the maker's page where the app may be let run in the background (Xiaomi, vivo, OPPO),
     * or the app's details page when the phone has no such page.
     */
    public static void toSysWhitePage(Context context) {
        Intent intent = new Intent();
        // Lowercased with Locale.ROOT, so "Xiaomi" matches "xiaomi" under any locale; a null
        // manufacturer becomes an empty string and matches no brand.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (brand.contains("xiaomi")) {
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (brand.contains("vivo")) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        } else if (brand.contains("oppo")) {
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        }
        // resolveActivity returns null when the named component is not on this phone, and starting
        // it would then throw; that case and an unmatched brand both use the app details page
        // instead.
        if (intent.getComponent() == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
