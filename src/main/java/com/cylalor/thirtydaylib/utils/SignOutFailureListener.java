/*
 * Failure callback for GoogleSignInHelper.signOut2. It posts ValueHolder(3) on the default
 * EventBus, which subscribers tell apart from the success event carrying 2.
 */
package com.cylalor.thirtydaylib.utils;

import com.google.android.gms.tasks.OnFailureListener;

import org.greenrobot.eventbus.EventBus;

import app.holder.ValueHolder;

class SignOutFailureListener implements OnFailureListener {
    final GoogleSignInHelper helper;

    SignOutFailureListener(GoogleSignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFailure(Exception e) {
        EventBus.getDefault().post(new ValueHolder(3));
    }
}
