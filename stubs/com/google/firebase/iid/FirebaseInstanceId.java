// Stand-in for Firebase's FirebaseInstanceId: a random push token, one per process run (the app keeps it in its preferences).
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null here, while Firebase returns null until a token exists.
        return token;
    }
}
