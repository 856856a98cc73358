/*
 * Receives the outcome codes of a Fit sync run (1 success, 2 sync failed, 3 nothing to sync, 4
 * connect failed) through the handler built in the service's constructor. It logs one analytics
 * event per code and shows a toast only on success, then disconnects the client and stops the
 * service.
 */
package taldemex.slimlegs.fatburning.stronglegs.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylalor.thirtydaylib.utils.AnalyticsUtils;

import taldemex.slimlegs.fatburning.stronglegs.R;

class FitSyncHandler extends Handler {
    final GoogleFitService service;

    FitSyncHandler(GoogleFitService googleFitService) {
        service = googleFitService;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Case 3 has no break, so it falls into the block below; there the inner switch
            // matches neither 2 nor 4, so only this event is logged.
            case 3://不需要同步
                AnalyticsUtils.trackEvent(service, "GoogleFitService", "结束", "没有数据需要同步");
            case 2://同步失败
            case 4://连接失败
                switch (msg.what) {
                    case 2:
                        AnalyticsUtils.trackEvent(service, "GoogleFitService", "同步失败", "");
                        break;
                    case 4:
                        AnalyticsUtils.trackEvent(service, "GoogleFitService", "连接失败", "");
                        break;
                    default:
                        break;
                }
                break;

            case 1://同步成功
                AnalyticsUtils.trackEvent(service, "GoogleFitService", "同步成功", "");
                Toast.makeText(service, service.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        // 无论收到哪种消息，都关闭连接并停止服务
        if (service.fitClient != null && service.fitClient.isConnected()) {
            service.fitClient.disconnect();
        }
        // This runs after any code, unknown ones too.
        service.stopSelf();
    }
}
