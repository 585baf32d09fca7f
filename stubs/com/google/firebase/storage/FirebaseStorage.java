/*
 * Stand-in for Firebase Storage (not served here). The bucket is a local folder named by the
 * system property firebase.storage.dir; with none set, no object exists.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage();
    }

    /**
     * Every gs:// address of the app names the one bucket folder.
     */
    public StorageReference getReferenceFromUrl(String url) {
        String folder = System.getProperty("firebase.storage.dir");
        return new StorageReference(folder == null ? null : new File(folder));
    }
}
