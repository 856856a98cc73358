/*
 * Click handler for the account row: it logs an analytics event and builds a storage-permission
 * request with code 7001 on the reports fragment.
 */
package taldemex.slimlegs.fatburning.stronglegs.chart;

import android.view.View;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

class SyncDataClick implements View.OnClickListener {
    final ReportsFragment fragment;

    SyncDataClick(ReportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            AnalyticsUtils.trackEvent(fragment.getActivity(), "LWCalendarActivity",
                    "\u70b9\u51fb\u540c\u6b65\u6570\u636e", "");
        }
        // Stored on the fragment so that onRequestPermissionsResult can forward the results to
        // this request.
        fragment.permissionRequest = fragment.createPermissionRequest(
                7001,
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
