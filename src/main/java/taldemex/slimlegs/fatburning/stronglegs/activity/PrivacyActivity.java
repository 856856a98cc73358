/*
 * Shows a privacy screen with two clickable rows. The personal data row opens a policy page
 * through Dialogs.openPolicyPage. The personalized ads row opens the ConsentHelper consent dialog
 * and passes it the current height of the parent_cl view. When the activity is recreated from
 * saved state, onCreate asks ConsentHelper to restore that dialog, and the toolbar's home item
 * finishes the screen.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import ei.Intrinsics;

import taldemex.slimlegs.fatburning.stronglegs.R;

import qf.BaseActivity;

import yi.StringLookup;

import y9.AdsHelper;
import a5.ConsentHelper;
import hg.Dialogs;

import androidx.appcompat.app.ActionBar;

public final class PrivacyActivity extends BaseActivity {
    /**
     * Click handler for the personal data row. It passes the same string resource, color and
     * looked-up string as RationaleActivity, so both open the same page.
     */
    private static final void initViews$lambda$0(PrivacyActivity activity, View v) {
        Intrinsics.e(activity, StringLookup.a("", ""));
        Dialogs.openPolicyPage(activity, activity.getString(2131755045), activity.getResources().getColor(R.color.colorBluePrimary), StringLookup.a("", ""));
    }

    private static final void initViews$lambda$1(PrivacyActivity activity, View v) {
        Intrinsics.e(activity, StringLookup.a("", ""));
        // The height is read from the layout on each click rather than stored, so it follows any
        // later resize.
        ConsentHelper.INSTANCE.showConsentDialog(activity, activity.findViewById(R.id.parent_cl).getHeight(), false);
    }

    private final void closeScreen() {
        finish();
    }

    // Right-aligns the ads texts for right-to-left layouts.
    private final void alignAdsTextEnd() {
        // In left-to-right layouts both views keep the gravity from the layout file; the casts
        // require both ids to be TextViews.
        if (AdsHelper.isRtl(this)) {
            View view = findViewById(R.id.ads_tv);
            ((TextView) view).setGravity(5);
            View view2 = findViewById(R.id.ads_info_tv);
            ((TextView) view2).setGravity(5);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void setupToolbar() {
        ActionBar actionBar;
        // Skips all toolbar setup when the activity has no support action bar.
        if (getSupportActionBar() != null && (actionBar = getSupportActionBar()) != null) {
            actionBar.v(getString(2131755225));
            ActionBar actionBar2 = getSupportActionBar();
            Intrinsics.b(actionBar2);
            actionBar2.s(true);
        }
    }

    @Override
    public void initViews() {
        alignAdsTextEnd();
        findViewById(R.id.rl_personal_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyActivity.initViews$lambda$0(PrivacyActivity.this, view);
            }
        });
        findViewById(R.id.rl_personalized_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyActivity.initViews$lambda$1(PrivacyActivity.this, view);
            }
        });
    }

    @Override
    public String getScreenName() {
        return StringLookup.a("", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so only then is ConsentHelper
        // asked to restore its dialog; a fresh start skips this.
        if (savedInstanceState != null) {
            ConsentHelper.INSTANCE.restoreConsentDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.e(item, StringLookup.a("", ""));
        // Only the home/up item is consumed here; every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
