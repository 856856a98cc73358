/*
 * Reads the user's weight log from preferences as a JSON array of date and weight objects and
 * returns it sorted oldest first. The latest weight is the last entry of that list.
 */
package app.settings;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import androidx.core.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightHistory {

    /**
     * Returns 0 when the log is empty or cannot be read.
     */
    public static double getLatestWeight(Context context) {
        double weight = 0;
        Pair<Long, Double> data = null;
        List<Pair<Long, Double>> data_weights = getWeightHistory(context);

        try {
            if (data_weights.size() > 0) {
                data = data_weights.get(data_weights.size() - 1);
                weight = data.second.doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weight;
    }

    public static List<Pair<Long, Double>> getWeightHistory(Context context) {
        List<Pair<Long, Double>> weights = new ArrayList<>();
        // With the default "[]", a missing preference parses as an empty list instead of failing.
        String strJson = ThirtyDayPrefs.getString2(context, "data_weight", "[]");

        try {
            JSONArray jsonArray = new JSONArray(strJson);
            // A malformed item stops parsing at that point and keeps the entries read before it.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                long date = itemObj.getLong("date");
                double weight = itemObj.getDouble("weight");
                weights.add(new Pair<>(date, weight));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored order need not be by date; sorting ascending by date puts the newest weight
        // last.
        Collections.sort(weights, new DateComparator());

        return weights;
    }

    static class DateComparator implements Comparator<Pair<Long, Double>> {
        @Override
        public int compare(Pair<Long, Double> o1, Pair<Long, Double> o2) {
            // Equal dates compare as 0, so entries with the same date keep their stored order.
            return Long.compare(o1.first, o2.first);
        }
    }
}
