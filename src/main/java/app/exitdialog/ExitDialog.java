/*
 * Shows the exit prompt during a workout: a motivational quote, spoken unless muted, with quit,
 * snooze, continue and close actions reported to an ExitDialogListener and to analytics. The quote
 * text is static and shared; pickQuote sets it ahead of time and onCreateView reads it. With
 * WorkoutConstants.enabled, each show call advances quoteIndex so that pickQuote cycles through
 * the quotes in turn. Dismissal goes through a guarded path, and onDismiss tells the listener
 * every time.
 */
package app.exitdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import taldemex.slimlegs.fatburning.stronglegs.R;
import app.common.ui.WorkoutConstants;
import app.speech.tts.engine.TtsManager;
import app.analytics.Analytics;

import com.cylalor.thirtydaylib.utils.AppUtils;

public class ExitDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Cycles from 0 to 5 under WorkoutConstants.enabled, matching the six quote resources.
     */
    public static int quoteIndex;
    private static int[] quoteResIds = {R.string.quit_text_1, R.string.quit_text_2,
            R.string.quit_text_3, R.string.quit_text_4,
            R.string.quit_text_5, R.string.quit_text_6};
    /**
     * Stays empty until pickQuote runs; if it is still empty, onCreateView falls back to the first
     * quote.
     */
    private static String quoteText = "";

    public ExitDialogListener listener;
    private int dialogWidth;
    private int dialogHeight;

    /**
     * Returns this so the call can be chained, as in new ExitDialog().setListener(l).show(...).
     */
    public ExitDialog setListener(ExitDialogListener exitDialogListener) {
        listener = exitDialogListener;
        return this;
    }

    @Override
    public void dismiss() {
        // Plain dismiss is redirected here, so closing after the state is saved does not throw.
        dismissAllowingStateLoss();
    }

    @Override
	public void dismissAllowingStateLoss() {
		try {
			// Dismisses only a dialog that is showing and swallows failures, so a second call does
			// no harm.
			if (getDialog() != null && getDialog().isShowing()) {
				super.dismissAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ensureAdded() {
    	if (!isAdded()) {
    	}
	}

    @Override
    public void onClick(View v) {
		if (!isAdded()) {
			return;
		}
		int vId = v.getId();

        if (vId == R.id.iv_close) {
            dismiss();
            if (v != null && v.getContext() != null) {
                Analytics.selectContent(v.getContext(), "DialogExerciseExit", "FullClose");
            }
        } else if (vId == R.id.btn_quit) {
            if (listener != null) {
                listener.onQuit();
            }
            if (v != null && v.getContext() != null) {
                Analytics.selectContent(v.getContext(), "DialogExerciseExit", "FullQuit");
            }
        } else if (vId == R.id.btn_snooze) {
            if (listener != null) {
                listener.onSnooze();
            }
            if (v != null && v.getContext() != null) {
                Analytics.selectContent(v.getContext(), "DialogExerciseExit", "FullSnooze");
            }
        } else if (vId == R.id.btn_continue) {
            if (v != null && v.getContext() != null) {
                Analytics.selectContent(v.getContext(), "DialogExerciseExit", "FullContinue");
            }
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        if (TextUtils.isEmpty(quoteText)) {
            quoteText = getString(quoteResIds[0]);
        }

        String tipText = quoteText;

        // Cuts off any speech in progress before speaking the quote.
        if (!TtsManager.getInstance().isMuted(getActivity())) {
            TtsManager.getInstance().stopSpeaking(getActivity());
            TtsManager.getInstance().speak(getContext(), tipText, true);
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The panel takes 7/8 of the screen width and 70% of its height, so a 1080x1920 screen
        // gives 945x1344.
        dialogWidth = (screenWidth * 7) / 8;
        dialogHeight = (screenHeight * 70) / 100;

        int layoutId = R.layout.dialog_exercise_exit;
		View view = LayoutInflater.from(getActivity()).inflate(layoutId, group);
        RelativeLayout rlRoot = view.findViewById(R.id.ly_root);
		TextView textView = view.findViewById(R.id.tv_tip);
		textView.setText(tipText);
		ImageView ivBg = view.findViewById(R.id.iv_bg);

		view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView btnQuit = view.findViewById(R.id.btn_quit);
        TextView btnContinue = view.findViewById(R.id.btn_continue);
        TextView btnSnooze = view.findViewById(R.id.btn_snooze);
        btnSnooze.setOnClickListener(this);
		btnQuit.setText(getString(R.string.quit));
		btnContinue.setText(getString(R.string.continue_text));
		btnQuit.setBackgroundResource(R.drawable.btn_bg_exit_red);
		btnContinue.setBackgroundResource(R.drawable.btn_bg_exit_gray);
        // Runs later on the UI thread, after this view has been returned and added to the dialog.
        btnContinue.post(new LayoutAdjuster(this, inflater, btnContinue, btnSnooze));
        btnQuit.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        rlRoot.getLayoutParams().width = dialogWidth;
        rlRoot.getLayoutParams().height = dialogHeight;
        attachView(view);
        ensureAdded();
        getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
        getDialog().getWindow().requestFeature(1);
        if (inflater != null && inflater.getContext() != null) {
            Analytics.selectContent(inflater.getContext(), "DialogExerciseExit",
                    "fullDialogShow");
		}
		return view;
	}

    private void attachView(View rootView) {
    }

    @Override
	public void onDismiss(DialogInterface dialog) {
		// The listener hears about every dismissal, whatever button or path caused it, before the
		// fragment's own handling runs.
		if (listener != null) {
			listener.dismiss();
		}
		super.onDismiss(dialog);
	}

    /**
     * Picks the next quote into the shared quoteText; English locales widen the range by one, and
     * that extra slot selects an English-only line.
     */
    public static void pickQuote(Context context) {
        int length = quoteResIds.length;
        int random = length;
        if (AppUtils.isEnglishLocale(context)) {
            random = length + 1;
        }

        // With WorkoutConstants.enabled, quoteIndex replaces the random pick to give a fixed
        // rotation.
        random = AppUtils.randomInt(random);
        if (WorkoutConstants.enabled) {
            random = quoteIndex;
        }
        // An index in range uses that resource, an index equal to the array length gives the
        // English literal, and anything else falls back to the first quote.
        if (quoteResIds.length > random && random >= 0) {
        	quoteText = context.getString(quoteResIds[random]);
        	return;
		} else if (random == quoteResIds.length) {
            quoteText = "It's now or never!";
        } else {
            quoteText = context.getString(quoteResIds[0]);
        }
    }

	@Override
	public void show(FragmentManager fragmentManager, String str) {
        // Advances the rotation before showing, so 5 wraps to 0.
        if (WorkoutConstants.enabled) {
            quoteIndex++;
            if (quoteIndex >= 6) {
                quoteIndex = 0;
            }
        }
		// Skips the call when the dialog is already showing, so repeated taps do not stack copies;
		// a failed show is logged and ignored.
		if (fragmentManager != null && (getDialog() == null || !getDialog().isShowing())) {
			try {
				super.show(fragmentManager, str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Implemented by the host to react to quit and snooze and to learn of every dismissal.
	 */
	public interface ExitDialogListener {
        void onSnooze();

        void onQuit();

        void dismiss();
    }
}
