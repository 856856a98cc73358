/*
 * Reorders and prunes a list of ad requests using a JSON array of short string codes, with one
 * method per ad format: banner, interstitial and native. Each filter method maps a code to an ad
 * type and a level string, asks findMatchingAd for the first entry in the caller's list that fits,
 * and collects the hits in code order. The collected result then replaces the contents of the
 * passed list in place. Callers may therefore ignore the returned reference, which is that same
 * list.
 */
package app.ads2;

import android.text.TextUtils;

import app.ads.admob.AdMobTypes;
import shared.support.base.ads.AdRequest;
import app.ads.facebook.FacebookTypes;
import app.ads.house.HouseAdTypes;
import app.ads.vk.VkTypes;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds only static methods and no state; the list passed in is both the search source and the
 * output.
 */
public class AdListFilter {
    // Rebuilds the list in the order of the codes in the JSON array; unknown codes and missing entries are dropped
    public static ArrayList<AdRequest> filterBannerList(String order, ArrayList<AdRequest> adList) {
        ArrayList<AdRequest> listFiltered;
        // A null or empty order skips all work, and the list comes back untouched in the order it
        // was built.
        if (order != null && !order.equals("")) {
            try {
                // new JSONArray throws on text that is not a JSON array, and that jumps straight
                // to the catch before anything is cleared.
                JSONArray jsonArray = new JSONArray(order);
                listFiltered = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdRequest selectedAd = null;
                    String code = jsonArray.getString(i);
                    // Each code maps to one type constant and one level string; for example
                    // "a-n-m" looks for an AdMobTypes.BANNER_NATIVE entry at level "m".
                    if (code.equals("a-b-h")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER, "h", adList);
                    } else if (code.equals("a-b-m")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER, "m", adList);
                    } else if (code.equals("a-b-r")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER, "r", adList);
                    } else if (code.equals("a-n-h")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER_NATIVE, "h", adList);
                    } else if (code.equals("a-n-m")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER_NATIVE, "m", adList);
                    } else if (code.equals("a-n-r")) {
                        selectedAd = findMatchingAd(AdMobTypes.BANNER_NATIVE, "r", adList);
                    } else if (code.equals("f-b-h")) {
                        selectedAd = findMatchingAd(FacebookTypes.BANNER, "h", adList);
                    } else if (code.equals("f-b-r")) {
                        selectedAd = findMatchingAd(FacebookTypes.BANNER, "r", adList);
                    } else if (code.equals("f-n-h")) {
                        selectedAd = findMatchingAd(FacebookTypes.BANNER_NATIVE, "h", adList);
                    } else if (code.equals("f-n-r")) {
                        selectedAd = findMatchingAd(FacebookTypes.BANNER_NATIVE, "r", adList);
                    } else if (code.equals("vk")) {
                        // The "vk" and "s" codes search level "n", which under findMatchingAd only
                        // matches entries whose own level is also "n".
                        selectedAd = findMatchingAd(VkTypes.BANNER_NATIVE, "n", adList);
                    } else if (code.equals("s")) {
                        selectedAd = findMatchingAd(HouseAdTypes.BANNER, "n", adList);
                    }
                    // Unknown codes and codes with no matching entry leave selectedAd null and add
                    // nothing. The same code listed twice adds the same entry twice, because every
                    // search runs over the unchanged adList.
                    if (selectedAd != null) {
                        listFiltered.add(selectedAd);
                    }
                }
                // The list is cleared and refilled so that the caller's own reference sees the new
                // order. For example, order ["s","a-n-h"] over the list from
                // AdUnitFactory.buildBannerList leaves [house banner, AdMob native banner at "h"].
                adList.clear();
                adList.addAll(listFiltered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adList;
    }

    /**
     * Same flow as filterBannerList with interstitial type constants; it knows six codes and has
     * no "s" code, so no house entry can be selected.
     */
    public static ArrayList<AdRequest> filterInterstitialList(String order, ArrayList<AdRequest> adList) {
        ArrayList<AdRequest> listFiltered;
        if (order != null && !order.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(order);
                listFiltered = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdRequest selectedAd = null;
                    String code = jsonArray.getString(i);
                    if (code.equals("a-i-h")) {
                        selectedAd = findMatchingAd(AdMobTypes.INTERSTITIAL, "h", adList);
                    } else if (code.equals("a-i-m")) {
                        selectedAd = findMatchingAd(AdMobTypes.INTERSTITIAL, "m", adList);
                    } else if (code.equals("a-i-r")) {
                        selectedAd = findMatchingAd(AdMobTypes.INTERSTITIAL, "r", adList);
                    } else if (code.equals("f-i-h")) {
                        selectedAd = findMatchingAd(FacebookTypes.INTERSTITIAL, "h", adList);
                    } else if (code.equals("f-i-r")) {
                        selectedAd = findMatchingAd(FacebookTypes.INTERSTITIAL, "r", adList);
                    } else if (code.equals("vk")) {
                        selectedAd = findMatchingAd(VkTypes.INTERSTITIAL, "n", adList);
                    }
                    if (selectedAd != null) {
                        listFiltered.add(selectedAd);
                    }
                }
                adList.clear();
                adList.addAll(listFiltered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adList;
    }

    /**
     * Same flow as filterBannerList but maps codes to the NATIVE constants rather than
     * BANNER_NATIVE, so a code such as "a-n-h" selects a different type here.
     */
    public static ArrayList<AdRequest> filterNativeList(String order, ArrayList<AdRequest> adList) {
        ArrayList<AdRequest> listFiltered;
        if (order != null && !order.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(order);
                listFiltered = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdRequest selectedAd = null;
                    String code = jsonArray.getString(i);
                    if (code.equals("a-n-h")) {
                        selectedAd = findMatchingAd(AdMobTypes.NATIVE, "h", adList);
                    } else if (code.equals("a-n-m")) {
                        selectedAd = findMatchingAd(AdMobTypes.NATIVE, "m", adList);
                    } else if (code.equals("a-n-r")) {
                        selectedAd = findMatchingAd(AdMobTypes.NATIVE, "r", adList);
                    } else if (code.equals("f-n-h")) {
                        selectedAd = findMatchingAd(FacebookTypes.NATIVE, "h", adList);
                    } else if (code.equals("f-n-r")) {
                        selectedAd = findMatchingAd(FacebookTypes.NATIVE, "r", adList);
                    } else if (code.equals("vk")) {
                        selectedAd = findMatchingAd(VkTypes.NATIVE, "n", adList);
                    } else if (code.equals("s")) {
                        selectedAd = findMatchingAd(HouseAdTypes.NATIVE, "n", adList);
                    }
                    if (selectedAd != null) {
                        listFiltered.add(selectedAd);
                    }
                }
                adList.clear();
                adList.addAll(listFiltered);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adList;
    }

    // An entry whose level is "n" matches any non-empty requested level
    public static AdRequest findMatchingAd(String type, String position, ArrayList<AdRequest> adList) {
        // Returns the first entry in list order whose type equals the requested type and whose
        // level fits, or null if none does. Each entry needs a non-null type, since equals is
        // called on it.
        for (AdRequest ad : adList) {
            if (ad.getType().equals(type)) {
                // When both the requested level and the entry's level are empty (null or zero
                // length), the entry matches.
                if (TextUtils.isEmpty(position) && TextUtils.isEmpty(ad.getLevel())) {
                    return ad;
                }
                // Otherwise an empty level on either side never matches. A non-empty pair matches
                // when the levels are equal or the entry's level is "n"; asking for "h" accepts an
                // entry at "h" or "n" but skips one at "m".
                if (TextUtils.isEmpty(position)
                        || TextUtils.isEmpty(ad.getLevel())
                        || (!position.equals(ad.getLevel()) && !"n".equals(ad.getLevel()))) {
                } else {
                    return ad;
                }
            }
        }
        // A null result tells the filter methods to drop that code.
        return null;
    }
}
