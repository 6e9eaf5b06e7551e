/*
 * Supplies notification builders bound to one channel, registering that channel on every call
 * before building.
 */
package com.melnono.melnono;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationBuilders {
    /** Android O+: a builder on the "updates" channel, created if missing. */
    public static Notification.Builder forContext(Context ctx) {
        ctx.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                "updates", "Mises \u00e0 jour", NotificationManager.IMPORTANCE_DEFAULT));
        // Uses the channel id just registered so posts land on it.
        return new Notification.Builder(ctx, "updates");
    }
}
