/*
 * Checks that a push message posts notification 1000 on default_channel, titled with the app name
 * and with the message body as its text. A second message replaces the first under the same id,
 * and a null body leaves the text unset.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.solrolix.dr2.gp.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void pushPostsNotification1000() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf(service.getSystemService(NotificationManager.class));

        // Only the body is given. The title must still come from the app_name resource.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("event", "gift"), "A gift is waiting"));
        Notification notification = notifications.getNotification(1000);
        assertEquals("default_channel", notification.getChannelId());
        assertEquals(service.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A gift is waiting", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("event", "sync"), null));
        // Still only one notification, because the second message reuses id 1000 instead of adding
        // another.
        assertEquals(1, notifications.size());
        assertNull(notifications.getNotification(1000).extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
