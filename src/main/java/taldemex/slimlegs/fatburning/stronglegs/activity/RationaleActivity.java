/*
 * Opens the same policy page as the personal data row in PrivacyActivity, then finishes at once,
 * so this activity never shows a screen of its own.
 */
package taldemex.slimlegs.fatburning.stronglegs.activity;

import android.os.Bundle;

import taldemex.slimlegs.fatburning.stronglegs.R;

import hg.Dialogs;

import yi.StringLookup;

import androidx.appcompat.app.AppCompatActivity;

public final class RationaleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialogs.openPolicyPage(this, getString(2131755045), getResources().getColor(R.color.colorBluePrimary), StringLookup.a("", ""));
        finish();
    }
}
