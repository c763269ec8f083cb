// Stand-in for Firebase Authentication: signs in any well-formed address, with uid = the part before '@'.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Any non-empty password is accepted and the task is already complete; Firebase checks the
     * password on its server and completes the task later.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at <= 0) return Tasks.forException(new Exception("The email address is badly formatted."));
        if (password == null || password.isEmpty()) return Tasks.forException(new Exception("The password is empty."));
        final FirebaseUser user = new FirebaseUser(email.substring(0, at));
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
