/*
 * Shows a full-width dialog anchored to the bottom of the screen, holding a quit label and a
 * native ad, and calls an OnQuitListener when the label is tapped or the back key is pressed. The
 * constructor inflates the layout, binds the views, starts the ad and registers the dialog as its
 * own key listener. Both exit paths set quitRequested, dismiss the dialog and then notify the
 * listener.
 */
package taldemex.slimlegs.fatburning.stronglegs.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.ads.NativeAdManager;

public class QuitDialog extends AlertDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    TextView quitText;

    ViewGroup adContainer;

    public interface OnQuitListener {
        void onQuit();
    }

    private OnQuitListener listener;
    boolean quitRequested = false;

    public QuitDialog(Context context, OnQuitListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quit_ads, null);
        // Must run before setupAds, which uses quitText and adContainer.
        bindViews(view);
        setupAds(context);
        setView(view);

        setOnKeyListener(this);
        this.listener = listener;
    }

    private void setupAds(Context context) {
        quitText.setOnClickListener(this);

        // The context has to be an Activity; any other context fails this cast.
        Activity activity = (Activity) context;
        NativeAdManager adManager = NativeAdManager.getInstance();
        adManager.showAd(activity, adContainer);
    }


    private void bindViews(View view) {
        quitText = (TextView) view.findViewById(R.id.tv_quit);
        adContainer = (ViewGroup) view.findViewById(R.id.ly_card_ad);
    }

    @Override
    public void onClick(View view) {
        // The flag is set first because notifyListener calls back only when it is true.
        quitRequested = true;
        dismiss();
        notifyListener();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key-down starts the quit, so one press notifies once; the key-up is still
            // consumed by returning true, while other keys return false and get default handling.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                quitRequested = true;
                dialogInterface.dismiss();
                notifyListener();
            }
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own background show in place of the
            // window's default one.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.no_color));
        }
    }

    private void notifyListener() {
        if (quitRequested && listener != null) {
            listener.onQuit();
        }
    }
}
