package app.device;

import app.net.PartnerClient;
import app.net.StatusResult;
import app.support.ItunesLocator;
import app.tags.PartnerList;

/**
 * Forwards session and device-list calls to the PartnerClient instance obtained for the given
 * locator.
 */
public final class SessionHolder {

  private ItunesLocator app;
  private PartnerClient  core;

  public SessionHolder(ItunesLocator app) {
    this.app = app;
    this.core = PartnerClient.getInstance(this.app);
  }

  public final StatusResult getSession() {
    return this.core.fetchPartners();
  }

  public final PartnerList getDeviceList() {
    return this.core.getPartners();
  }

}
