/*
 * Stores weight entries as a JSON array string under the data_weight preference key. Each object
 * holds a date in milliseconds, a weight, and an optional height and waist that read as 0 when
 * absent. Readers parse the whole array into WeightEntry objects and sort them by ascending date;
 * in a reader, a parse failure on one element stops the read there and keeps the entries already
 * read. Writers parse the array, replace the entry with an equal date or append a new one, and
 * write the array back.
 */
package taldemex.slimlegs.fatburning.stronglegs.weight;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import taldemex.slimlegs.fatburning.stronglegs.cards.WeightEntry;
import taldemex.slimlegs.fatburning.stronglegs.storage.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightRecords {

    /**
     * Both bounds are inclusive; an entry dated exactly startMillis or endMillis is kept.
     */
    public static List<WeightEntry> getRecordsBetween(Context context, long startMillis, long endMillis) {
        List<WeightEntry> records = new ArrayList();
        String jsonString = AppPrefs.getString(context, "data_weight", "[]");
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject weightObj = jsonArray.getJSONObject(i);
                long datetime = weightObj.getLong("date");
                double weight = weightObj.getDouble("weight");
                double height = weightObj.has("height") ? weightObj.getDouble("height") : 0f;
                double waist = weightObj.has("waist") ? weightObj.getDouble("waist") : 0f;

                if (datetime >= startMillis && datetime <= endMillis) {
                    records.add(new WeightEntry(height, weight, datetime, waist));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting here makes the result independent of the stored order, which the savers change
        // when they replace an entry.
        Collections.sort(records, new DateComparator());
        return records;
    }

    public static double getLatestWeight(Context context) {
        try {
            List<WeightEntry> weights = getAllRecords(context);
            // After the ascending sort the last entry is the newest, so this returns its weight,
            // or 0 when nothing is stored.
            return weights.size() > 0 ? weights.get(weights.size() - 1).weight : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }

    public static List<WeightEntry> getAllRecords(Context context) {
        List<WeightEntry> records = new ArrayList();
        String jsonString = AppPrefs.getString(context, "data_weight", "[]");
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject weightObj = jsonArray.getJSONObject(i);
                long datetime = weightObj.getLong("date");
                double weight = weightObj.getDouble("weight");
                double height = weightObj.has("height") ? weightObj.getDouble("height") : 0f;
                double waist = weightObj.has("waist") ? weightObj.getDouble("waist") : 0f;
                records.add(new WeightEntry(height, weight, datetime, waist));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(records, new DateComparator());
        return records;
    }

    public static boolean saveWeight(Context context, long datetime, double weight) {
        String jsonString = AppPrefs.getString(context, "data_weight", "[]");
        List<WeightEntry> records = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int pos = -1;
            double height = 0;
            double waist = 0;
            // When several stored entries share the date, pos and waist come from the last of
            // them, and only that one is replaced.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject weightObj = jsonArray.getJSONObject(i);
                long curDatetime = weightObj.getLong("date");
                double curWeight = weightObj.getDouble("weight");
                height = weightObj.has("height") ? weightObj.getDouble("height") : 0f;
                double curWaist = weightObj.has("waist") ? weightObj.getDouble("waist") : 0f;

                if (curDatetime == datetime) {
                    pos = i;
                    waist = curWaist;
                }
                records.add(new WeightEntry(height, curWeight, curDatetime, curWaist));
            }

            // the saved entry takes the height of the last stored record
            if (records.size() > 0) {
                height = records.get(records.size() - 1).height;
            }


            // A new date is appended to the parsed array as it stands, so existing objects keep
            // any extra keys, and the new entry's waist is stored as 0.
            if (pos == -1) {
                JSONObject newWeightObj = new JSONObject();
                newWeightObj.put("date", datetime);
                newWeightObj.put("weight", weight);
                newWeightObj.put("height", height);
                newWeightObj.put("waist", 0);
                jsonArray.put(newWeightObj);
            } else {
                // The matched entry is moved to the end and the array is rebuilt with only the
                // four keys; for example, entries dated 1 and 2 become 2 then 1 after saving date
                // 1, and readers undo this by sorting.
                records.remove(pos);
                records.add(new WeightEntry(height, weight, datetime, waist));
                jsonArray = new JSONArray();
                for (WeightEntry r : records) {
                    JSONObject o = new JSONObject();
                    o.put("date", r.date);
                    o.put("weight", r.weight);
                    o.put("height", r.height);
                    o.put("waist", r.waist);
                    jsonArray.put(o);
                }
            }
            AppPrefs.putString(context, "data_weight", jsonArray.toString());
            // A parse error returns false before anything is written.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveWeight(Context context, long datetime, double weight, double height) {
        // Passing 0 as waist means a date that already exists keeps its stored waist, while a new
        // date gets waist 0.
        return saveRecord(context, datetime, weight, height, 0);
    }

    /**
     * Unlike the three-argument saveWeight, this stores the given height for both new and replaced
     * entries.
     */
    public static boolean saveRecord(Context context, long datetime, double weight, double height, double waist) {
        String jsonString = AppPrefs.getString(context, "data_weight", "[]");
        List<WeightEntry> records = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int pos = -1;
            JSONObject newWeightObj;
            double originWaist = 0.0f;
            for (int i = 0; i < jsonArray.length(); i++) {
                newWeightObj = jsonArray.getJSONObject(i);
                long curDatetime = newWeightObj.getLong("date");
                double curWeight = newWeightObj.getDouble("weight");
                double curHeight = newWeightObj.has("height") ? newWeightObj.getDouble("height") : 0f;
                double curWaist = newWeightObj.has("waist") ? newWeightObj.getDouble("waist") : 0f;

                if (curDatetime == datetime) {
                    pos = i;
                    originWaist = curWaist;
                }
                records.add(new WeightEntry(curHeight, curWeight, curDatetime, curWaist));
            }

            if (pos == -1) {
                newWeightObj = new JSONObject();
                newWeightObj.put("date", datetime);
                newWeightObj.put("weight", weight);
                newWeightObj.put("height", height);
                newWeightObj.put("waist", waist);
                jsonArray.put(newWeightObj);
            } else {
                // a zero waist keeps the waist already stored for that date
                double newWaist = waist != 0 ? waist : originWaist;
                // Worked case: with a stored waist of 70 on date D, saveRecord(D, 60, 165, 0)
                // stores weight 60, height 165 and waist 70.
                records.remove(pos);
                records.add(new WeightEntry(height, weight, datetime, newWaist));
                jsonArray = new JSONArray();
                for (WeightEntry r : records) {
                    newWeightObj = new JSONObject();
                    newWeightObj.put("date", r.date);
                    newWeightObj.put("weight", r.weight);
                    newWeightObj.put("height", r.height);
                    newWeightObj.put("waist", r.waist);
                    jsonArray.put(newWeightObj);
                }
            }
            AppPrefs.putString(context, "data_weight", jsonArray.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static double getLatestWaist(Context context) {
        List<WeightEntry> weights = getAllRecords(context);
        double latestWaist = 0.0f;

        try {
            // Returns the waist of the newest entry even when it is 0, without looking back to
            // older entries that have one.
            if (weights.size() > 0) {
                latestWaist = weights.get(weights.size() - 1).waist;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return latestWaist;
    }

    public static double getWeightAt(Context context, long dateTime) {
        String jsonString = AppPrefs.getString(context, "data_weight", "[]");
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // Scans in stored order and needs an exact millisecond match; the first entry with
            // that date wins, unlike the savers, which take the last.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject weightObj = jsonArray.getJSONObject(i);
                long datetime = weightObj.getLong("date");
                double weight = weightObj.getDouble("weight");
                if (dateTime == datetime) {
                    return weight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no entry matches or the stored string fails to parse.
        return AppPrefs.getLastInputWeight(context);
    }

    static class DateComparator implements Comparator<WeightEntry> {

        @Override
        public int compare(WeightEntry o1, WeightEntry o2) {
            // Orders by ascending date, so the newest entry sorts last.
            return o1.date >= o2.date ? 1 : -1;
        }
    }
}
