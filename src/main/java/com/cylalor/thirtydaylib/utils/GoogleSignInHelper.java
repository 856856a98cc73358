/*
 * Wraps a lazily built Google Sign-In client that requests default sign-in plus two Google Fit
 * write scopes. startSignIn launches sign-in from the held activity with request code 3, so that
 * activity's onActivityResult must check for 3 to get the result. signOut2 reports its outcome
 * through the two listener classes, which post ValueHolder events on the default EventBus.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

public class GoogleSignInHelper {
    private GoogleSignInClient client;
    private Activity activity;

    public GoogleSignInHelper(Activity activity) {
        this.activity = activity;
    }

    private GoogleSignInClient getClient() {
        // Built on first use and then reused, so both methods share one client.
        if (client == null) {
            // Default sign-in options plus the Google Fit write scopes.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                    .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                    .build();
            client = GoogleSignIn.getClient(activity, gso);
        }
        return client;
    }

    public void startSignIn() {
        activity.startActivityForResult(getClient().getSignInIntent(), 3);
    }

    public void signOut2() {
        Task<Void> task = getClient().signOut();
        task.addOnSuccessListener(new SignOutSuccessListener(this));
        task.addOnFailureListener(new SignOutFailureListener(this));
    }
}
