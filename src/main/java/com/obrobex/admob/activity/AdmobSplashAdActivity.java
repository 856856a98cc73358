/*
 * Shows a full-screen splash screen that hosts an app-open ad. onCreate sets up a fullscreen
 * window without a title and loads the layout. onResume fills in an optional icon and name from
 * intent extras. It then puts a new AppOpenAdView holding AdManager's ad into the frame.
 * AdmobSplashAdCloseCallback finishes the activity when the ad closes, and any Throwable during
 * setup also finishes it.
 */
package com.obrobex.admob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.appopen.AppOpenAdView;

import core.sdk.admob.AdManager;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class AdmobSplashAdActivity extends AppCompatActivity {

    FrameLayout adContainer;
    AppOpenAdView appOpenAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_admob_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            Intent intent = getIntent();
            if (intent != null) {
                // -1 is the default that getIntExtra returns when the extra is absent, so a
                // missing extra leaves the icon unchanged.
                int appIcon = intent.getIntExtra("app_icon",-1);
                if (appIcon != -1) {
                    ImageView imageView = findViewById(R.id.ad_admob_splash_icon);
                    if (imageView != null) {
                        imageView.setImageResource(appIcon);
                    }
                }

                TextView textView = findViewById(R.id.ad_admob_splash_name);
                int appName = intent.getIntExtra("app_name",-1);
                if (appName != -1) {
                    textView.setText(appName);
                }
            }


            adContainer = findViewById(R.id.ad_admob_splash_frame);
            appOpenAdView = new AppOpenAdView(this);
            appOpenAdView.setAppOpenAd(AdManager.getInstance().getAppOpenAd());
            appOpenAdView.setAppOpenAdPresentationCallback(new AdmobSplashAdCloseCallback(this));
            // Clearing the frame first keeps repeated onResume calls from stacking several ad
            // views in it.
            adContainer.removeAllViews();
            adContainer.addView(appOpenAdView);
        }catch (Throwable e){
            e.printStackTrace();
            finish();
        }

    }
}
