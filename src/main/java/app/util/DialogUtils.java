/*
 * Shows blocking dialogs for runtime permissions. One dialog either sends the user to the app's
 * system settings page or finishes the activity. The other lets the user accept or refuse a
 * pending PermissionRequest. Both dialogs are non-cancelable, so a back press or an outside tap
 * cannot close them without a choice.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import permissions.dispatcher.PermissionRequest;

import com.soldedex.iso.dbcore.R;

public final class DialogUtils {
    public static void showPermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        // Refusing closes the whole activity, not just the dialog.
        builder.setNegativeButton(R.string.cancel, new FinishOnClickListener(activity));
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings(activity);
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The caller supplies the message text; the title is the same one the settings dialog uses.
     */
    public static void showAgreementDialog(final PermissionRequest task, Activity activity, String str) {
        new AlertDialog.Builder(activity).setPositiveButton(R.string.i_agree, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                task.proceed();
            }
        }).setNegativeButton(R.string.i_agree_not, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                task.cancel();
            }
        }).setCancelable(false).setTitle(R.string.notifyTitle).setMessage(str).show();
    }

    public static void openAppSettings(Activity activity) {
        // Opens the app details settings screen for a package: URI built from the activity's own
        // package name, e.g. package:com.example.app.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        StringBuilder data = new StringBuilder("package:");
        data.append(activity.getPackageName());
        intent.setData(Uri.parse(data.toString()));
        activity.startActivity(intent);
    }
}
