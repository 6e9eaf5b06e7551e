/*
 * Robolectric tests of launch and of the app's reaction to its own update: on the default SDK a
 * notification opening MainActivity is expected, on API 28 a direct activity start with nothing
 * posted, and other actions change nothing.
 */
package com.melnono.melnono;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    private void update() {
        // Restricts delivery to this app's receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Runs queued main-looper work so the receiver has finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void launcherStartsMainActivity() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertOpensMain(launch);
        // Stays unfinished after create, start and resume.
        assertFalse(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());
    }

    @Test
    public void updatePostsNotificationThatOpensApp() {
        update();
        Notification n = shadowOf(nm).getNotification(7007);
        assertEquals("KOUNADIA est \u00e0 jour \u2705", n.extras.getString(Notification.EXTRA_TITLE));
        // Proves the channel was registered, not only named.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        // Unwraps the Intent held by the content PendingIntent.
        assertOpensMain(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    @Config(sdk = 28)
    public void belowQUpdateStartsMainActivityAndPostsNothing() {
        update();
        assertOpensMain(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void otherActionDoesNothing() {
        // Called directly with a different action, skipping broadcast delivery.
        new UpdatedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED));
        assertEquals(0, shadowOf(nm).size());
    }
}
