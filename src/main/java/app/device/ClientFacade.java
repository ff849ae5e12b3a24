package app.device;

import app.net.StatusResult;
import app.net.UpdateChecker;

/**
 * Each method forwards one update-check call to the UpdateChecker instance.
 */
public final class ClientFacade {
  private UpdateChecker client;

  public ClientFacade() {
    this.client = UpdateChecker.getInstance();
  }

  public final StatusResult getConnection() {
    return this.client.checkForUpdate();
  }

  public final boolean isConnected() {
    return this.client.isUpdateAvailable();
  }

  public final String getStatusMessage() {
    return this.client.getLatestVersion();
  }
}
