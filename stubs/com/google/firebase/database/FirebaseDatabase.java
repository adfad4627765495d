// Stand-in for the Firebase Realtime Database client, which is not served here. It reads the whole
// database as one JSON document from the URL in the system property "firebase.database.url".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Firebase, which rejects invalid paths, nothing is checked here.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
