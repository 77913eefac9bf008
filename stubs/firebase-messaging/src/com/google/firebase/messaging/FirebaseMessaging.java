// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging 24.0.1): the
// registration token and the topic subscriptions come from Google Play services, which this host
// lacks; there the real one fails the token (MISSING_INSTANCEID_SERVICE) and never completes a topic
// operation, so MessagingManager's Tasks.await would block its thread for good. The rest of the
// library (FirebaseMessagingService, RemoteMessage, the registrar that builds this component) is the
// real one. Only the members the app calls: the token is made from this installation's Firebase id,
// and subscribing to or unsubscribing from a topic succeeds at once.
package com.google.firebase.messaging;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

public class FirebaseMessaging {
    private final FirebaseInstallationsApi installations;

    /** Called by the library's FirebaseMessagingRegistrar, as for the real component. */
    FirebaseMessaging(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<UserAgentPublisher> userAgent,
            Provider<HeartBeatInfo> heartBeat, FirebaseInstallationsApi installations,
            Provider<TransportFactory> transportFactory, Subscriber subscriber) {
        this.installations = installations;
    }

    public static synchronized FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    public Task<String> getToken() {
        return installations.getId().continueWith(Runnable::run, id -> "standin-" + id.getResult());
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }
}
