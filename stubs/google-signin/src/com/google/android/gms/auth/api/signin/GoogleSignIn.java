// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn
// (play-services-auth 20.7.0): Google Play services, which picks and signs in the account, is not
// here. Only the members the app calls. The sign-in screen is another app's activity: its intent
// (GoogleSignInClient.getSignInIntent) carries the device's Google account set below, and handed
// back as the activity result it reads as that account; no result (back) reads as cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The Google account of this device. */
    public static volatile String accountId = "100000000000000000001";
    public static volatile String accountName = "Google Felhasználó";
    public static volatile String accountEmail = "google.felhasznalo@example.com";

    static final String EXTRA_ID = "standin.google.id", EXTRA_NAME = "standin.google.name", EXTRA_EMAIL = "standin.google.email";

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL)));
    }
}
