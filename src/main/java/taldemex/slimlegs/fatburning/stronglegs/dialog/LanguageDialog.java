/*
 * Shows a list of languages in a dialog sized to seven eighths of the screen and reports the
 * tapped row to a callback. The constructor supplies the names, the checked index and the
 * callback. onCreateView computes the size, inflates the layout, posts a SizeApplier and fills the
 * list through LanguageAdapter and ItemClickListener, which read these package-private fields
 * directly. show and dismiss are guarded, so a repeated or late call does nothing instead of
 * throwing.
 */
package taldemex.slimlegs.fatburning.stronglegs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.storage.DimenUtils;

public class LanguageDialog extends DialogFragment {

    public interface OnLanguageSelectListener {
        void onLanguageSelected(LanguageDialog dialog, int position);
    }

    private Context context;

    String[] languages;

    /**
     * Index of the row drawn as checked; a value outside the list leaves every row unchecked.
     */
    int selectedIndex;

    OnLanguageSelectListener listener;

    private ListView listView;

    /**
     * Set in onCreateView before the SizeApplier is posted, so it holds a value when that runnable
     * reads it.
     */
    int dialogWidth;

    int dialogHeight;

    public LanguageDialog(Context context, String[] languages, int index, OnLanguageSelectListener listener) {
        this.context = context;
        this.languages = languages;
        this.selectedIndex = index;
        this.listener = listener;
    }

    /**
     * Used when the system recreates the fragment; it leaves languages and listener null, which
     * onCreate detects.
     */
    public LanguageDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to the constructor is kept; the host context is used only when none was
        // given.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null && savedInstanceState != null) {
            // Re-created by the system without its languages and callback; close it.
            super.dismissAllowingStateLoss();
        }
    }


    private boolean isArabic() {
        String lang = getResources().getConfiguration().locale.getLanguage();
        // Matches any language code that begins with ar, in any case; an empty code counts as not
        // Arabic.
        return (!TextUtils.isEmpty(lang) && lang.toLowerCase().startsWith("ar"));
    }

    public void populateList() {
        // Needs the fragment to be attached and listView to be set, which both hold when this is
        // called from onCreateView.
        if (!isAdded()) {
            return;
        }
        if (languages == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (String s : languages) {
            list.add(s);
        }

        int layout = R.layout.dialog_language_item;

        // right-to-left item layout for Arabic
        if (isArabic()) {
            layout = R.layout.dialog_language_item_right;
        }
        LanguageAdapter languageAdapter = new LanguageAdapter(this, context, list, layout);
        listView.setAdapter(languageAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int w = DimenUtils.getScreenWidth(context);
        int h = DimenUtils.getScreenHeight(context);

        // Multiplying before dividing keeps precision: a 1080-pixel-wide screen gives 1080 * 7 =
        // 7560, then 7560 / 8 = 945.
        dialogWidth = w * 7 / 8;
        dialogHeight = h * 7 / 8;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_languageselect, container);
        if (view == null) {
            return view;
        }
        listView = (ListView) view.findViewById(R.id.listView);

        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.ly_root);
        if (root != null) {
            // Posted rather than applied here, since the root's layout params may not exist yet;
            // SizeApplier skips the change if they are still null.
            root.post(new SizeApplier(this, root));
        }

        populateList();

        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager or a dialog that is already showing makes this a no-op; any exception
        // from the transaction is printed instead of thrown.
        if (manager == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Routed to the state-loss variant, so dismissing after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            Dialog dialog = getDialog();
            // Only a showing dialog is dismissed, so a call before the dialog exists or after it
            // has closed does nothing.
            if (dialog != null && dialog.isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
