package belvarex.diet.tracker.update_version;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import belvarex.diet.tracker.update_version.Utils_Reminder.Constant;

/**
 * Receives the share chooser's callback (the IntentSender passed to Intent.createChooser by the
 * diary's export button) and records the app the user shared with in Constant.APP_NAME, which the
 * diary checks on resume to hide the share button. The value lives only as long as the process.
 */
public class AppSelectorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // No component means the chooser was left without picking an app.
        if (chosen == null) {
            return;
        }
        // Each completed share overwrites the app recorded by the one before.
        Constant.APP_NAME = appLabel(context, chosen.getPackageName());
    }

    /**
     * The app's display name, or its package name when the package cannot be looked up.
     */
    private static String appLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0: only the basic application info is needed for the label.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            // An empty label also falls back to the package name.
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // From Android 11 other apps are hidden unless the manifest declares <queries>, so
            // falling back to the package name is the usual case there.
        }
        return packageName;
    }
}
