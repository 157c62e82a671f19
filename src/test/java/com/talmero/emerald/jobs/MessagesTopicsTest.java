package com.talmero.emerald.jobs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talmero.emerald.testsupport.PlayServices;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Topic subscriptions: a site's login subscribes the device to the site's topics in
 * FirebaseMessaging. Firebase's service can't be had here: the calls that reach FirebaseMessaging
 * are recorded by a host stand-in.
 */
@Config(shadows = {PlayServices.class, MessagesTopicsTest.Topics.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public class MessagesTopicsTest extends MessagesBaseTest {

    @Implements(FirebaseMessaging.class)
    public static class Topics {
        static final List<String> sSubscribed = new ArrayList<>();

        @Implementation
        protected Task<Void> subscribeToTopic(String topic) {
            sSubscribed.add(topic);
            return Tasks.forResult(null);
        }
    }

    @Test
    public void loginSubscribesToTheSitesTopics() {
        Topics.sSubscribed.clear();
        logInToMain();
        assertTrue(Topics.sSubscribed.contains("northplant_stops_long_stop"));
        assertTrue(Topics.sSubscribed.contains("northplant_quality_failed_test"));
    }
}
