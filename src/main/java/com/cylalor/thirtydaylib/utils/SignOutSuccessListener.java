/*
 * Success callback for GoogleSignInHelper.signOut2. It posts ValueHolder(2) on the default
 * EventBus, which subscribers tell apart from the failure event carrying 3.
 */
package com.cylalor.thirtydaylib.utils;

import com.google.android.gms.tasks.OnSuccessListener;

import org.greenrobot.eventbus.EventBus;

import app.holder.ValueHolder;

class SignOutSuccessListener implements OnSuccessListener<Void> {
    final GoogleSignInHelper helper;

    SignOutSuccessListener(GoogleSignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Void aVoid) {
        EventBus.getDefault().post(new ValueHolder(2));
    }
}
