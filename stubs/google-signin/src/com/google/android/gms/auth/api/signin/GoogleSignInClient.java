// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient
// (play-services-auth 20.7.0); see GoogleSignIn. Only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {}

    /** The account picker's intent, holding the account it would pick. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra(GoogleSignIn.EXTRA_ID, GoogleSignIn.accountId)
                .putExtra(GoogleSignIn.EXTRA_NAME, GoogleSignIn.accountName)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, GoogleSignIn.accountEmail);
    }

    /** No session is kept, so signing out always succeeds. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
