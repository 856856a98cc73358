/*
 * Helpers for a thirty-day workout app. They build preference keys from the stored category and
 * level positions and keep progress through ThirtyDayPrefs; they also read asset text, JSON and
 * bitmaps, format durations and day labels, compare days, and launch share or video intents.
 * Per-day progress lives as one JSON array string under "exercise_progress": save, clear and reset
 * read it whole into a map keyed "level-day", change the map and write it all back. Per-day log
 * times live as a comma list of thirty numbers per body and level pair.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.support.base.log.Tracker;
import app.resources.StringRes;
import app.resources.WorkoutManager;
import app.common.ui.WorkoutConstants;
import workout.model.DayProgress;
import com.zj.lib.zoe.ZoeInputStream;

public class AppUtils {

    public static void setTextOrEmpty(TextView tv, String newText) {
        // Null or empty input becomes "" before setText, so the view never receives null.
        if (TextUtils.isEmpty(newText)) {
            newText = "";
        }

        tv.setText(newText);
    }

    public static String getCateKey(Context context){
        // The body index comes from the stored "need_change_cate_pos" flag (true gives 1, false
        // gives 0). getLastDayKey instead takes it from isNoJumpingExercise, so the two keys can
        // differ.
        boolean needChangeCatePos = ThirtyDayPrefs.getBoolean2(context,"need_change_cate_pos",false);
        int needCatePos = needChangeCatePos ? 1 : 0;
        int levelPos = getTagLevelPos(context);
        return buildLastDayKey(needCatePos,levelPos);
    }

    public static void saveTagLevelPos(Context context,int pos){
        ThirtyDayPrefs.putInt2(context,"tag_level_pos", pos);
    }

    public static int getFirstTagLevelLastPos(Context context){
        // -1 is returned when nothing has been stored yet.
        return ThirtyDayPrefs.getInt2(context,"tag_level_last_pos", -1);
    }

    public static long getCateLastUpdate(Context context){
        // Reads the timestamp stored under the current category key plus "_last_update". It is 0
        // until saveCateState or resetCateProgress writes one.
        return ThirtyDayPrefs.getLong2(context,buildLastUpdateKey(getCateKey(context)),0L);
    }

    public static int getCateDayPos(Context context) {
        // -1 means no finished day is recorded for the current category. resetCateProgress writes
        // -1 back, and saveCateState only ever raises the value.
        return ThirtyDayPrefs.getInt2(context, getCateKey(context), -1);
    }

    public static int getTagDayPos(Context context) {
        return ThirtyDayPrefs.getInt2(context, "tag_day_pos",-1);
    }

    public static int getTagLevelPos(Context context) {
        // With nothing stored this falls back to level position 0.
        return ThirtyDayPrefs.getInt2(context, "tag_level_pos",0);
    }

    public static String buildLastDayKey(int bodyIndex,int levelIndex){
        // Any index outside bodyParts or levelNames returns "" rather than throwing. Otherwise,
        // indices 0 and 1 give bodyParts[0] + "_" + levelNames[1] + "_lastday".
        if(bodyIndex < 0 || bodyIndex >= WorkoutConstants.bodyParts.length
                || levelIndex < 0 || levelIndex >= WorkoutConstants.levelNames.length){
            return "";
        }
        return WorkoutConstants.bodyParts[bodyIndex] + "_" + WorkoutConstants.levelNames[levelIndex] + "_lastday";
    }

    public static String getLastDayKey(Context context){
        return buildLastDayKey(getNeedChangeCatePos(context),getTagLevelPos(context));
    }

    public static String buildLastUpdateKey(String key){
        // Appended to a category key to name the slot holding that category's last update time.
        return key + "_last_update";
    }



    public static boolean isEnglishLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // An empty language code returns false. Otherwise any language beginning with "en"
        // matches, whatever the country.
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        return language.toLowerCase().startsWith("en");
    }



    public static boolean isFailureCode(int code){
        // True only for negative codes other than -2, -6 and -7. For example, -1 and -3 return
        // true, -2 returns false, and 0 or positive codes never do.
        return code != -2
                && code != -6
                && code != -7
                && code < 0;
    }

    public static boolean isErrorCode(int code){
        // -1 itself is not counted; -2, -3 and anything lower are.
        return code < -1;
    }

    public static boolean isSpecialCode(int code){
        // True for exactly -2 or -3, so -3 is both special and a failure while -2 is only special.
        return code == -2
                || code == -3;
    }

    public static int getNeedChangeCatePos(Context context){
        // A true preference maps to body index 1 and false to 0, matching the index order
        // buildLastDayKey expects.
        boolean needChangeCatePos = ThirtyDayPrefs.isNoJumpingExercise(context);
        return needChangeCatePos ? 1 : 0;
    }

    public static void shareText(Context context, String subject, String content) {
        // No task flag is added here, unlike openYoutube, so the context passed in must be able to
        // start an activity directly.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * 通过assets文件获取Action
     */
    public static ArrayList<String> getActionImagePaths(Context context,int actionId){
        // Finds the first asset entry whose actionId matches and emits one path per image,
        // numbered from 1. For example, an entry with images 3 for action 12 gives
        // td_action_log_f/12/1, /2 and /3.
        ArrayList<String> paths = new ArrayList<>();
        // On a read failure this returns "", which makes the JSONArray constructor throw; the
        // catch below turns that into an empty list.
        String json = AppUtils.readAssetText(context, "td_body/actionImages_f.json");
        try {
            JSONArray jsonArray = new JSONArray(json);
            for(int i =0;i < jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if(jsonObject.getInt("actionId") == actionId){
                    int count = jsonObject.getInt("images");
                    for(int j = 1;j < count+1;j++){
                        paths.add("td_action_log_f/"+actionId+"/"+j);
                    }
                    // Only the first matching entry is used.
                    break;
                }
            }
        }catch (Exception e) {
            AnalyticsUtils.logException(context, "App-getLevelData", e, false);
            e.printStackTrace();
        }
        return paths;
    }

    public static String getLevelTitle(Context context, int dayId) {
        // The manager's shared levelNames map is filled from WorkoutDataUtils only when it is null
        // or empty, so later calls reuse it.
        WorkoutManager workoutManager = WorkoutManager.getInstance(context);
        if (workoutManager.levelNames == null || workoutManager.levelNames.size() == 0) {
            workoutManager.levelNames = WorkoutDataUtils.getNameMap(context);
        }
        Map<Integer, String> levelNames = workoutManager.levelNames;
        workoutManager.mapId(dayId);
        // The lookup uses dayId exactly as passed and returns null when the map has no such id.
        return levelNames.get(dayId);
    }


    public static String getLevelDescription(Context context, int dayId) {
        // Same lazy fill as getLevelTitle, but for the shared actionNames map built from the
        // subtitle data.
        WorkoutManager workoutManager = WorkoutManager.getInstance(context);
        if (workoutManager.actionNames == null || workoutManager.actionNames.size() == 0) {
            workoutManager.actionNames = WorkoutDataUtils.getSubtitleMap(context);
        }
        Map<Integer, String> actionNames = workoutManager.actionNames;
        workoutManager.mapId(dayId);
        return actionNames.get(dayId);
    }

    public static void saveExerciseProgress(Context context,int levelPos,int dayPos,int pos){
        // Reads the full stored map, replaces or adds the entry keyed "levelPos-dayPos" (level 2,
        // day 5 gives "2-5") and writes everything back, so a repeated key keeps only the latest
        // pos.
        HashMap<String, DayProgress> map = getExerciseProgressMap(context);
        String key = levelPos+"-"+dayPos;
        DayProgress progress = new DayProgress(levelPos,dayPos,pos);
        map.put(key,progress);
        ThirtyDayPrefs.putString2(context,"exercise_progress",serializeProgress(map));
    }

    private static String serializeProgress(HashMap<String, DayProgress> map){
        // Each record is rebuilt from its map key rather than from the stored object. Empty keys,
        // null values and keys that don't split into exactly two parts are dropped, and a null map
        // gives "[]".
        JSONArray jsonArray = new JSONArray();
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                DayProgress progress = map.get(key);
                if(!TextUtils.isEmpty(key) && progress != null) {
                    // A key holding a negative part, such as "-1-3", splits into three pieces and
                    // is skipped.
                    String[] strings = key.split("-");
                    if(strings.length == 2){
                        progress = new DayProgress(strings[0],strings[1],progress.progress);
                        jsonArray.put(progress.toJson());
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    public static int getExerciseProgress(Context context,int levelPos,int dayPos){
        // Scans the stored array for the first record matching both level and day. It returns 0
        // when nothing is stored, nothing matches, or parsing fails before a match.
        String exerciseProgress = ThirtyDayPrefs.getString2(context, "exercise_progress", "");
        if(!TextUtils.isEmpty(exerciseProgress)){
            try {
                JSONArray progressArray = new JSONArray(exerciseProgress);
                for(int i=0;i < progressArray.length();i++){
                    JSONObject jsonObject = progressArray.getJSONObject(i);
                    if(jsonObject != null){
                        int levelI = jsonObject.getInt("level");
                        int dayI = jsonObject.getInt("day");
                        if(levelI == levelPos && dayI == dayPos){
                            return jsonObject.getInt("progress");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static HashMap<String, DayProgress> getExerciseProgressMap(Context context){
        // Builds a fresh map on every call. A later record with the same "level-day" key
        // overwrites an earlier one, and a JSON error keeps the records read so far and drops the
        // rest.
        String exerciseProgress = ThirtyDayPrefs.getString2(context, "exercise_progress", "");
        HashMap<String,DayProgress> map = new HashMap<>();
        if(!TextUtils.isEmpty(exerciseProgress)){
            try {
                JSONArray progressArray = new JSONArray(exerciseProgress);
                for(int i=0;i < progressArray.length();i++){
                    JSONObject jsonObject = progressArray.getJSONObject(i);
                    if(jsonObject != null){
                        int levelI = jsonObject.getInt("level");
                        int dayI = jsonObject.getInt("day");
                        int progress = jsonObject.getInt("progress");
                        DayProgress dayProgress = new DayProgress(levelI,dayI,progress);
                        map.put(levelI+"-"+dayI,dayProgress);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static void clearLevelProgress(Context context,int levelPos){
        // Removes day keys 0 through 29 of this level and rewrites the store. Other levels, and
        // any day of this level at 30 or above, are left untouched.
        HashMap<String,DayProgress> map = getExerciseProgressMap(context);
        List<String> list = new ArrayList<>();
        for(int i=0;i < 30;i++){
            String key = levelPos+"-"+i;
            list.add(key);
        }
        if(map != null) {
            // Removal goes through the iterator so the map can shrink during the walk without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<String,DayProgress>> iterator = map.entrySet().iterator();
            while(iterator.hasNext()){
                if (list.contains(iterator.next().getKey())) {
                    iterator.remove();
                }
            }
            ThirtyDayPrefs.putString2(context, "exercise_progress", serializeProgress(map));
        }
    }

    public static void resetCateProgress(Context context){
        // Marks the current category as having no finished day (-1), clears this level's per-day
        // progress, stamps the update time, then empties the manager's categories and calls
        // initData to rebuild them.
        int dayPos = -1;
        String key = getCateKey(context);
        ThirtyDayPrefs.putInt2(context, key, dayPos);
        int levelPos = getTagLevelPos(context);
        clearLevelProgress(context,levelPos);
        ThirtyDayPrefs.putLong2(context, buildLastUpdateKey(key), DateUtils.now());
        WorkoutManager workoutManager = WorkoutManager.getInstance(context.getApplicationContext());
        workoutManager.categories = new ArrayList<>();
        WorkoutManager.getInstance(context.getApplicationContext()).initData();
    }

    public static void saveCateState(Context context){
        try {
            // Nothing is written when no tag day has been recorded (-1).
            if (getNeedChangeCatePos(context) == -1 || getTagLevelPos(context) == -1 || getTagDayPos(context) == -1) {
                return;
            }
            int oldPos = getCateDayPos(context);
            int newPos = getTagDayPos(context);
            String key = getCateKey(context);
            // The stored day only moves forward: with 4 stored and a tag of 6 it becomes 6, while
            // with 6 stored and a tag of 4 it stays 6. The timestamp below is refreshed either
            // way.
            if (newPos > oldPos) {
                ThirtyDayPrefs.putInt2(context, key, newPos);
            }
            ThirtyDayPrefs.putLong2(context, buildLastUpdateKey(key), DateUtils.now());
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    public static void setSmallScreen(Context context,boolean isSmallScreen){
        ThirtyDayPrefs.putBoolean2(context,"small_screen",isSmallScreen);
    }

    public static String readAssetText(Context context,String assetName) {
        // Reads the asset in one read sized by available() and decodes it as UTF-8. On an
        // IOException the builder's empty string is returned instead.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(assetName);
            int size = is.available();
            byte[] b = new byte[size];
            is.read(b);
            is.close();
            String text = new String(b, "UTF-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static Bitmap loadBitmap(Context context,String imagePath) {
        // Decodes an asset through ZoeInputStream, retrying once on the raw asset stream after running
        // out of memory. It returns null after a second OutOfMemoryError, after any other
        // exception, or when the result is null or recycled.
        Bitmap bitmap;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(imagePath);
            bitmap = BitmapFactory.decodeStream(new ZoeInputStream(inputStream));

        } catch (OutOfMemoryError e) {
            Tracker.getInstance().trackError(context,"图片解析OutOfMemoryError:"+e.getMessage());
            AnalyticsUtils.trackEvent(context,"图片解析","OutOfMemoryError",e.getMessage());
            // The first stream is closed here because the variable is about to be replaced, and
            // finally would only close the second one.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    e.printStackTrace();
                }
            }
            // 内存不足时先回收，再直接解码原始流重试
            System.gc();
            System.gc();
            try {
                // Reassigning inputStream lets the finally block close the retried stream as well.
                inputStream = context.getAssets().open(imagePath);
                bitmap = BitmapFactory.decodeStream(inputStream);

            } catch (OutOfMemoryError s) {
                s.printStackTrace();
                // Returning here still runs the finally block, so the retried stream is closed.
                return null;
            } catch (Exception lastException) {
                lastException.printStackTrace();
                bitmap = null;
            }
            e.printStackTrace();
        } catch (Exception e) {
            Tracker.getInstance().trackError(context,"图片解析Exception:"+e.getMessage());
            AnalyticsUtils.trackEvent(context,"图片解析","Exception",e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // decodeStream can return null for data it cannot decode, which lands here.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        return bitmap;
    }

    public static String buildDaysDuringKey(int bodyIndex,int dayIndex){
        // No bounds check is made, so an index past the end of bodyParts or levelNames throws
        // ArrayIndexOutOfBoundsException. The second index selects from levelNames.
        return WorkoutConstants.bodyParts[bodyIndex] + "_" + WorkoutConstants.levelNames[dayIndex] +"_"+ "days_during";
    }

    private static long toEpochDay(long time) {
        //计算时差
        time += TimeZone.getDefault().getOffset(time);
        // 1000*60*60*24 is 86,400,000, which still fits in an int.
        return time / (1000 * 60 * 60 * 24);
    }

    public static int randomInt(int bound) {
        // A new Random is made on every call, and bound must be positive or nextInt throws
        // IllegalArgumentException.
        Random random = new Random();
        return random.nextInt(bound);
    }


    private static String[] getDayLogValues(Context context,int bodyIndex,int dayIndex){
        // Always yields the stored list, or thirty zeros when nothing is stored or either index is
        // negative.
        String daysDuringStr = "";
        if (bodyIndex > -1 && dayIndex > -1) {
            daysDuringStr = ThirtyDayPrefs.getString2(context, buildDaysDuringKey(bodyIndex,dayIndex),
                    "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
        } else {
            daysDuringStr = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
        }
        return daysDuringStr.split(",");
    }

    public static ArrayList<Long> getDayLogTimes(Context context,int bodyIndex,int dayIndex){
        ArrayList<Long> longs = new ArrayList<>();
        String[] daysDuringStrs = getDayLogValues(context,bodyIndex,dayIndex);
        for(int i =0;i < daysDuringStrs.length;i++){
            // A slot that is not a plain number makes Long.parseLong throw NumberFormatException
            // to the caller.
            longs.add(Long.parseLong(daysDuringStrs[i]));
        }
        return longs;
    }

    public static void setDayLogTime(Context context,int bodyIndex,int dayIndex,int index,long time){
        String[] daysDuringStrs = getDayLogValues(context,bodyIndex,dayIndex);
        // The list is written back only when index falls inside it and the value actually changes;
        // an index at or beyond the length is ignored rather than growing the list.
        if (daysDuringStrs != null && daysDuringStrs.length > index && index >= 0) {
            if (!daysDuringStrs[index].equals(String.valueOf(time))) {
                daysDuringStrs[index] = String.valueOf(time);

                // The slots are joined again with commas. For example, setting index 2 to 500 on
                // thirty zeros stores "0,0,500,0,..." with thirty entries.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < daysDuringStrs.length; i++) {
                    stringBuilder.append(daysDuringStrs[i]);
                    if (i != (daysDuringStrs.length - 1)) {
                        stringBuilder.append(",");
                    }
                }

                ThirtyDayPrefs.putString2(context, buildDaysDuringKey(bodyIndex,dayIndex), stringBuilder.toString());
            }
        }

    }

    /**
     * 将毫秒时长格式化为带小号单位的文字，如 1h2m3s
     */
    public static Spannable formatDurationSpan(Context context, long time) {
        // Whole seconds only; leftover milliseconds are dropped.
        long seconds = time / 1000;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (seconds < 60) {
            builder.append(String.valueOf(seconds));
            builder.append("s");
            // Each size span covers only the unit letter just appended, so the letters appear at
            // 14dp and the digits keep the view's text size.
            builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // 125,000 ms is 125 s, which gives "2m5s".
        if (seconds < 3600) {
            builder.append(String.valueOf(seconds / 60));
            builder.append("m");
            builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(String.valueOf(seconds % 60));
            builder.append("s");
            builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        // 3,725,000 ms is 3,725 s: 1 hour with 125 s left, which gives "1h2m5s".
        builder.append(String.valueOf(seconds / 3600));
        builder.append("h");
        long rest = seconds % 3600;
        builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(String.valueOf(rest / 60));
        builder.append("m");
        builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(String.valueOf(rest % 60));
        builder.append("s");
        builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    public static String formatElapsedTime(long elapsedTime) {
        // 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05". Minutes are cut to the 0–59
        // range only when an hours part is written.
        long seconds = elapsedTime / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
            minutes = minutes % 60;
        }

        // Locale.ENGLISH keeps the padded digits ASCII whatever the device locale.
        stringBuilder.append(String.format(Locale.ENGLISH,"%02d:%02d", minutes, seconds % 60));
        return stringBuilder.toString();
    }




    public static int dpToPx(Context context, float varDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5, which casts to 28.
        return (int) ((varDp * metrics.density) + 0.5f);
    }


    public static String toSlug(String input) {
        // Trim runs before no-break spaces become spaces, so a leading no-break space survives and
        // turns into "_". " Push  Ups " gives "push_ups", and null input throws
        // NullPointerException.
        return input.trim().toLowerCase().replace("\u00A0", " ").replaceAll(" +", "_");
    }

    /** 获取day_序号 **/
    public static String getDayLabel(Context context,int pos) {
        String value = "";
        // pos -1 yields "" without touching resources.
        if (pos == -1) {
            return value;
        }
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // For the "uk" (Ukrainian) language, counts of 1 and 10–85 use dayx1 and counts of 2–9
            // use dayx2. Counts above 85 get no text, so position 90 (count 91) returns "".
            if (TextUtils.equals(locale.getLanguage(), "uk")) {

                int dayCount = pos+1;
                if ((dayCount != 1) && (dayCount < 10 || dayCount > 85)) {
                    if (dayCount >= 2 && dayCount <= 9) {
                        value = context.getString(StringRes.dayx2,dayCount+"");
                    }
                } else {
                    value = context.getString(StringRes.dayx1,dayCount+"");
                }
            } else {
                value = context.getString(StringRes.dayx,(pos+1)+"");
            }
        } catch (Exception e) {
            // A missing resource or a bad format argument leaves the label "".
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 调用原生yoyube进行视频播放
     *
     * @param url 视频播放的链接
     */
    public static void openYoutube(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The YouTube app is tried first. If that start throws, for example because the app is
            // absent, the same view intent is retried with no package so any handler can open it,
            // and a second failure is printed and ignored.
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the player.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(url));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static boolean isBitmapValid(Bitmap imageBitmap) {
        return !(imageBitmap == null || imageBitmap.isRecycled());
    }

    public static boolean isSameDay(long lastTime, long curTime) {
        // The times must be less than one day apart in either direction before local day numbers
        // are compared. Two times a minute apart across local midnight return false.
        long absTime = lastTime - curTime;
        if (absTime < (1000 * 60 * 60 * 24) && absTime > -(1000 * 60 * 60 * 24)){
            if (toEpochDay(lastTime) == toEpochDay(curTime)) {
                return true;
            }
        }
        return false;
    }

}
