package app.device;

import app.net.PartnerClient;
import app.net.StatusResult;
import app.support.ItunesLocator;
import app.tags.PartnerList;

/**
 * Forwards the partner-list calls to the PartnerClient instance obtained for the given
 * locator.
 */
public final class PartnerFacade {

  private ItunesLocator app;
  private PartnerClient  core;

  public PartnerFacade(ItunesLocator app) {
    this.app = app;
    this.core = PartnerClient.getInstance(this.app);
  }

  public final StatusResult fetchPartners() {
    return this.core.fetchPartners();
  }

  public final PartnerList getPartners() {
    return this.core.getPartners();
  }

}
