package taldemex.slimlegs.fatburning.stronglegs.storage;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.cylalor.thirtydaylib.utils.AppUtils;
import com.cylalor.thirtydaylib.utils.LocaleUtils;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import taldemex.slimlegs.fatburning.stronglegs.R;
import taldemex.slimlegs.fatburning.stronglegs.dialog.LanguageDialog;

/**
 * Screen sizes, number mapping and the plan-type helpers. A plan type is a level 0..3, 4 for my
 * training, or a routine code: -2 morning, -3 sleep, -6 booty, -7 thighs, -4 bow legs,
 * -5 knock knees.
 */
public class DimenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Maps value linearly from [fromLow, fromHigh] to [toLow, toHigh].
     */
    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        return toLow + ((value - fromLow) / (fromHigh - fromLow)) * (toHigh - toLow);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The selected plan level (tag_level_pos).
     */
    public static int getSelectedIndex(Context context) {
        return AppUtils.getTagLevelPos(context);
    }

    public static int getPlanType(Context context) {
        return AppUtils.getTagLevelPos(context);
    }

    /**
     * 1-based day of the selected plan.
     */
    public static int getDayNumber(Context context) {
        return AppUtils.getTagDayPos(context) + 1;
    }

    /**
     * The plan variant: 0 with jumping, 1 without.
     */
    public static int getLevelNumber(Context context) {
        return AppUtils.getNeedChangeCatePos(context);
    }

    public static boolean isSpecialAction(int type) {
        return type == -4 || type == -5;
    }

    /**
     * Index of a routine code into WorkoutManager.actionFolders.
     */
    public static int getCategoryIndex(int type) {
        switch (type) {
            case -3:
                return 1;
            case -6:
                return 2;
            case -7:
                return 3;
            case -4:
                return 4;
            case -5:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Name string of a plan type.
     */
    public static int getLevelResId(int type) {
        switch (type) {
            case 0:
            case 2:
                return R.string.leg_slimming;
            case 1:
            case 3:
                return R.string.thigh_gap;
            case 4:
                return R.string.my_training;
            case -2:
                return R.string.morning;
            case -3:
                return R.string.sleep_workout;
            case -6:
                return R.string.booty_shaper;
            case -7:
                return R.string.thick_thighs;
            case -4:
                return R.string.bow_legs;
            case -5:
                return R.string.knock_knee;
            default:
                return R.string.leg_slimming;
        }
    }

    public static int getActionTitle(int type) {
        return getLevelResId(type);
    }

    /**
     * Text under the intro header: the description for bow legs and knock knees, else the name.
     */
    public static int getActionTitleRes(int type) {
        if (type == -4) {
            return R.string.bow_legs_des;
        }
        if (type == -5) {
            return R.string.knock_knees_des;
        }
        return getLevelResId(type);
    }

    public static int getActionImageRes(int type) {
        switch (type) {
            case 0:
                return R.drawable.beginner1_girl;
            case 1:
                return R.drawable.beginner2_girl;
            case 2:
                return R.drawable.advanced1_girl;
            case 3:
                return R.drawable.advanced2_girl;
            case 4:
                return R.drawable.my_trainning;
            case -3:
                return R.drawable.cover_sleep;
            case -6:
                return R.drawable.cover_butt_2;
            case -7:
                return R.drawable.cover_leg_2;
            case -4:
                return R.drawable.cover_o;
            case -5:
                return R.drawable.cover_x;
            default:
                return R.drawable.cover_morning;
        }
    }

    /**
     * "Beginner" for levels 0 and 1, else "Advanced".
     */
    public static String getCategoryName(Context context, int level) {
        return context.getString(level < 2 ? R.string.beginner_text : R.string.advanced_text);
    }

    /**
     * Name string of a special reminder: -2 morning, -3 before sleep.
     */
    public static int getTypeStringRes(int type) {
        return type == -3 ? R.string.sleep_workout : R.string.morning;
    }

    public static int getNameRes(int type) {
        return getTypeStringRes(type);
    }

    /**
     * A snooze may be set while it still falls on the same day.
     */
    public static boolean isValidSnoozeTime(long now, long triggerTime) {
        return AppUtils.isSameDay(now, triggerTime);
    }

    /**
     * No cover puts its title at the top.
     */
    public static boolean isTitleAtTop(int coverId) {
        return false;
    }

    /**
     * Cloud sync is not available, so there is no last sync to tell of.
     */
    public static String getLastSyncText(Context context) {
        return "";
    }

    /**
     * Clears the stored settings, progress and the workout log.
     */
    public static void clearData(Context context) {
        context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE).edit().clear().commit();
        context.deleteDatabase("taldemex.db");
    }

    /**
     * Language list; a pick applies the language and recreates the screen.
     */
    public static void showLanguageSelector(final Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        LanguageDialog dialog = new LanguageDialog(activity, LocaleUtils.LANGUAGE_NAMES,
                ThirtyDayPrefs.getInt2(activity, "langage_index", -1),
                new LanguageDialog.OnLanguageSelectListener() {
                    @Override
                    public void onLanguageSelected(LanguageDialog languageDialog, int position) {
                        LocaleUtils.applyLocale(activity, position, true);
                        languageDialog.dismiss();
                        activity.recreate();
                    }
                });
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "LanguageDialog");
    }
}
