/*
 * Turns the action repository's per-day map into a flat list of ActionItem objects in day order.
 * It also exposes the repository's name and subtitle maps unchanged.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import workout.model.ActionItem;
import app.actions.data.ActionRecord;
import app.actions.data.ActionRepository;
import app.resources.WorkoutManager;

public class WorkoutDataUtils {

    /**
     * First passes the map to WorkoutManager.setPlanDays. Keys are then sorted ascending, so days
     * {3, 1, 2} are walked as 1, 2, 3, and each day's records keep their list order. Every record
     * becomes an ActionItem built from its action id and 1. Any exception ends the walk and
     * returns the items built so far.
     */
    public static ArrayList<ActionItem> buildItemList(Context context) {
        ArrayList<Integer> keys = new ArrayList<>();
        ArrayList<ActionItem> itemList = new ArrayList<>();
        try {
            Map<Integer, List<ActionRecord>> map = ActionRepository.getInstance(context).getActionMap();
            WorkoutManager.getInstance(context).setPlanDays(map);
            for (Integer day : map.keySet()) {
                keys.add(day);
            }
            Collections.sort(keys);
            for (int index : keys) {
                List<ActionRecord> records = map.get(index);
                for (ActionRecord record : records) {
                    ActionItem item = new ActionItem(record.getActionId(), 1);
                    itemList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemList;
    }

    public static Map<Integer, String> getNameMap(Context context) {
        Map<Integer, String> nameMap = ActionRepository.getInstance(context).getNameMap();
        return nameMap;
    }


    public static Map<Integer, String> getSubtitleMap(Context context) {
        Map<Integer, String> subtitleMap = ActionRepository.getInstance(context).getSubtitleMap();
        return subtitleMap;
    }

}
