/*
 * Gate handed to Analytics that permits it only while ReportingCheck.isDisabled returns false for
 * the stored application.
 */
package taldemex.slimlegs.fatburning.stronglegs.base;

import app.analytics.Analytics;
import com.tracking.state.ReportingCheck;

class AdsEnabledCheck implements Analytics.EnabledGate {
  final BaseApp app;

  AdsEnabledCheck(BaseApp app) {
    this.app = app;
  }

  @Override public boolean isAllowed() {
    return !ReportingCheck.isDisabled(app);
  }
}
