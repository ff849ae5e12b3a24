package app.net;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpsServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import vendor.StandInServer;

/**
 * The update check against the vendor's stand-in on 127.0.0.1:443 (the hosts file and trust store
 * come from surefire's argLine). In order: the checker is a singleton, and a check answered "none"
 * after one that found an update must say none.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpdateCheckerTest {

	private HttpsServer server;

	@AfterEach
	void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	@Order(2)
	void sameVersionIsNoUpdate() throws Exception {
		server = StandInServer.start("127.0.0.1", 443, "4.2.0");
		StatusResult result = UpdateChecker.getInstance().checkForUpdate();
		assertEquals("SUCCESS", result.getMessage());
		assertFalse(UpdateChecker.getInstance().isUpdateAvailable());
	}

	@Test
	@Order(1)
	void newerVersionIsOffered() throws Exception {
		server = StandInServer.start("127.0.0.1", 443, "4.3.0");
		StatusResult result = UpdateChecker.getInstance().checkForUpdate();
		assertEquals("SUCCESS", result.getMessage());
		assertTrue(UpdateChecker.getInstance().isUpdateAvailable());
		assertEquals("4.3.0", UpdateChecker.getInstance().getLatestVersion());
	}

	@Test
	@Order(3)
	void unreachableServiceIsAnError() {
		StatusResult result = UpdateChecker.getInstance().checkForUpdate();
		assertEquals("ERR", result.getMessage());
		assertNotNull(result.getError());
	}
}
