/*
 * Forwards update checks to the shared UpdateChecker instance obtained at construction, returning
 * each of its results unchanged.
 */
package app.device;

import app.net.StatusResult;
import app.net.UpdateChecker;

public final class ClientFacade {
  private UpdateChecker client;

  public ClientFacade() {
    this.client = UpdateChecker.getInstance();
  }

  public final StatusResult checkForUpdate() {
    return this.client.checkForUpdate();
  }

  public final boolean isUpdateAvailable() {
    return this.client.isUpdateAvailable();
  }

  public final String getLatestVersion() {
    return this.client.getLatestVersion();
  }
}
