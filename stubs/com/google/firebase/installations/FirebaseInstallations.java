// Stand-in for Firebase Installations (see FirebaseApp): without the server there is no id.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /**
     * Always fails, where Firebase gives the installation id.
     */
    public Task<String> getId() {
        return Tasks.forException(new IOException("Firebase Installations service is not available"));
    }
}
