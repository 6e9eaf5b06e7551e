/*
 * Reopens the app after it has been updated. Below Android Q it starts the launch activity
 * directly. On Q and later, or if that start throws, it posts a notification that opens the app
 * when tapped. Any failure while posting is swallowed.
 */
package com.melnono.melnono;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Objects;

public final class UpdatedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (!Objects.equals(intent.getAction(), Intent.ACTION_MY_PACKAGE_REPLACED)) return;

        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // Without a launcher activity there is nothing to open, so nothing is shown.
        if (launch == null) return;
        // NEW_TASK is needed because a receiver context has no activity task to start into.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only below Q is a direct start tried; if it throws, control falls through to the
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                ctx.startActivity(launch);
                return;
            } catch (Exception ignored) {}
        }

        // Fall back to a notification that reopens the app when tapped
        try {
            // FLAG_UPDATE_CURRENT makes a pending intent with request code 7 carry this launch
            // intent.
            PendingIntent pending = PendingIntent.getActivity(
                    ctx, 7, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            Notification notif = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? NotificationBuilders.forContext(ctx)
                    : new Notification.Builder(ctx))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("KOUNADIA est \u00e0 jour \u2705")
                    .setContentText("Touchez pour ouvrir la nouvelle version.")
                    .setContentIntent(pending)
                    .setAutoCancel(true)
                    .build();

            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id means a later update replaces this notification instead of adding
            // another.
            nm.notify(7007, notif);
        } catch (Exception ignored) {}
    }
}
