// Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's servers.
// Only what MainActivity calls: getInstance() and getToken(), handing out one token per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = "stub-fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // Finished on return; the real getToken task completes asynchronously and can fail.
        return new Task<>(token, null);
    }
}
