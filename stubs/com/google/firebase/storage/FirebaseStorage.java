// Stand-in for Cloud Storage for Firebase: the bucket is the folder named by -Dfirebase.storage.dir.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * The url is ignored, whereas Firebase parses it and rejects a malformed one.
     */
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }
}
