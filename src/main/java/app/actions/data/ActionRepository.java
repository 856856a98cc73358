/*
 * Loads the exercise catalogue from the asset at most once per process and serves it through a
 * lazily created singleton. getInstance creates the instance and runs load before returning it;
 * load fills actionMap with ActionInfo objects in file order and tipMap with one ActionRecord list
 * per action id. The getters read only these two maps: getActionList, getNameMap and
 * getSubtitleMap build new collections on each call, while getActionMap and getTips hand out the
 * stored tip map and lists themselves.
 */
package app.actions.data;

import android.content.Context;
import android.content.res.AssetManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exercise catalogue, read once from the asset td_body/actions.json:
 * [{"id":int,"name":..,"unit":"s"|"","time":ms,"bothSides":bool,"introduce":..,"video":url,
 * "tips":[{"id":int,"text":..}]}]. A missing or broken file leaves the catalogue empty.
 */
public class ActionRepository {
    public static final String ACTIONS_ASSET = "td_body/actions.json";

    private static ActionRepository instance;

    public Map<Integer, ActionInfo> actionMap = new LinkedHashMap<>();
    private final Map<Integer, List<ActionRecord>> tipMap = new HashMap<>();

    /**
     * Synchronized so that two first callers cannot both create and load an instance.
     */
    public static synchronized ActionRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ActionRepository();
            // load uses the context only to reach the assets.
            instance.load(context.getApplicationContext());
        }
        return instance;
    }

    private void load(Context context) {
        try {
            // If readAsset fails it returns "", which JSONArray rejects, so the catch leaves both
            // maps empty.
            JSONArray array = new JSONArray(readAsset(context.getAssets(), ACTIONS_ASSET));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ActionInfo info = new ActionInfo();
                // getInt throws when "id" is missing or not a number, which stops the loop:
                // actions parsed before that entry stay and the rest are lost. The opt calls fall
                // back to "", 0 or false instead.
                info.id = obj.getInt("id");
                info.name = obj.optString("name");
                info.description = obj.optString("introduce");
                info.video = obj.optString("video");
                info.unit = obj.optString("unit");
                info.time = obj.optInt("time");
                info.bothSides = obj.optBoolean("bothSides");
                info.priority = obj.optInt("priority");
                actionMap.put(info.id, info);
                List<ActionRecord> tips = new ArrayList<>();
                JSONArray tipArray = obj.optJSONArray("tips");
                // An action without "tips" still gets an empty list, so each action in actionMap
                // also has an entry in tipMap.
                for (int j = 0; tipArray != null && j < tipArray.length(); j++) {
                    JSONObject tip = tipArray.getJSONObject(j);
                    tips.add(new ActionRecord(tip.getInt("id"), info.id, tip.optString("text")));
                }
                tipMap.put(info.id, tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an asset as UTF-8 text; "" when it cannot be read.
     */
    public static String readAsset(AssetManager assets, String name) {
        // try-with-resources closes the stream on both the success path and the error path.
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, then decodes all the bytes at
            // once, so a multi-byte UTF-8 character split across two chunks still decodes
            // correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A copy in catalogue order; adding to or removing from it does not change actionMap.
     */
    public List<ActionInfo> getActionList() {
        return new ArrayList<>(actionMap.values());
    }

    /**
     * Tips per action id.
     */
    public Map<Integer, List<ActionRecord>> getActionMap() {
        return tipMap;
    }

    public List<ActionRecord> getTips(int actionId) {
        List<ActionRecord> tips = tipMap.get(actionId);
        // An unknown id gets a new empty list that is not stored. A known id gets the stored list
        // itself.
        return tips == null ? new ArrayList<ActionRecord>() : tips;
    }

    /**
     * Introduction text per action id.
     */
    public Map<Integer, String> getNameMap() {
        // Built anew from actionMap on every call, so changes to the returned map do not reach the
        // catalogue.
        Map<Integer, String> map = new HashMap<>();
        for (ActionInfo info : actionMap.values()) {
            map.put(info.id, info.description);
        }
        return map;
    }

    /**
     * Video URL per action id.
     */
    public Map<Integer, String> getSubtitleMap() {
        Map<Integer, String> map = new HashMap<>();
        for (ActionInfo info : actionMap.values()) {
            map.put(info.id, info.video);
        }
        return map;
    }
}
