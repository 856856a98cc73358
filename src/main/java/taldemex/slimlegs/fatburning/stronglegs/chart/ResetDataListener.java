/*
 * Handles the confirm button of a reset dialog by wiping the app's stored data: ad cache, training
 * plans, app preferences, user data, workout state and the local database. It then reapplies the
 * stored language index and, half a second later, hands control to a PostResetRunnable on the
 * fragment's handler.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.content.Context;
import android.content.DialogInterface;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import taldemex.slimlegs.fatburning.stronglegs.mytraining.plans.TrainingPlanStore;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;
import app.ads.NativeAdLoader;
import app.resources.WorkoutManager;
import lib.framework.core.data.UserDataManager;

class ResetDataListener implements DialogInterface.OnClickListener {
    private final SettingFragment fragment;

    ResetDataListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Every step below goes through getActivity(), which has no activity to return once the
        // fragment is detached, so a late click does nothing.
        if(!fragment.isAdded()){
            return;
        }
        NativeAdLoader.clear(fragment.getActivity());
        TrainingPlanStore.clear((Context) fragment.getActivity());
        AppPrefs.clear(fragment.getActivity());
        // The stored index is read with -1 as its default, used when no index is stored.
        LocaleUtils.applyLanguage(fragment.getActivity(), ThirtyDayPrefs.getInt(fragment.getActivity(), "langage_index", -1));
        UserDataManager.getInstance().clear(fragment.getActivity().getApplicationContext());
        WorkoutManager.getInstance(fragment.getActivity().getApplicationContext()).reset();
        WorkoutManager.getInstance(fragment.getActivity().getApplicationContext()).clear();
        fragment.getActivity().deleteDatabase("taldemex.db");
        // Runs 500 ms after the wipe, using the fragment's handler rather than its own.
        fragment.handler.postDelayed(new PostResetRunnable(this), 500L);

    }
}
