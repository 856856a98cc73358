/*
 * Shows a dialog whose message embeds the given e-mail address. Its positive button hands a mailto
 * intent to the system, and its negative button only closes the dialog. The colour is applied to
 * the positive button and to the title view after show, once those views exist.
 */
package app.common.contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import taldemex.slimlegs.fatburning.stronglegs.R;

/**
 * The privacy-policy / contact page of the settings: a dialog that names the contact address and
 * has a button that writes an e-mail to it. color tints the title and the button.
 */
public class ContactHelper {

    public static void showContact(final Activity activity, String title, int color, final String email) {
        // Nothing is shown when the activity is missing or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(activity.getString(R.string.td_privacy_policy_text, email))
                .setPositiveButton(R.string.td_contact_us, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                        try {
                            // When no app handles mailto, startActivity throws; the exception is
                            // caught so the click does not crash.
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // Tinted after show because getButton has no button to return before then.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        // The title is found by the AppCompat alertTitle id; if it is not present, the title keeps
        // its default colour.
        TextView titleView = dialog.findViewById(R.id.alertTitle);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }
}
