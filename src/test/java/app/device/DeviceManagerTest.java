package app.device;

import static org.junit.jupiter.api.Assertions.*;

import app.device2.RegistrationModel;
import app.device2.UserInfo;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.AppDialogs;
import app.ui.record.RecordFrame;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vendor.StandInServer;

/**
 * The Register button's worker against the licence stand-in on 127.0.0.1:443, which refuses every
 * registration: the program stays unregistered, also when its key file is read back.
 */
class DeviceManagerTest {

	@TempDir
	static Path home;

	private static HttpsServer server;

	private static RecordFrame window;

	private static DeviceManager manager;

	@BeforeAll
	static void openRegistrationWindow() throws Exception {
		System.setProperty("user.home", home.toString());
		ItunesLocator.detectItunesPath();
		new File(SettingsManager.getSettingsFolder()).mkdirs();
		RegistrationModel model = new RegistrationModel();
		window = new RecordFrame(model);
		manager = new DeviceManager(ItunesLocator.getInstance(), model, new AppDialogs(), window);
		manager.commit(false);
		server = StandInServer.start("127.0.0.1", 443, "4.2.0");
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
		window.dispose();
	}

	private static String register(String mail, String code) {
		window.setSecondField(mail);
		window.setThirdField(code);
		UserInfo info = (UserInfo) new RegisterWorker(manager).doInBackground();
		manager.commit(false);
		assertFalse(ItunesLocator.getInstance().isRegistered());
		return info.getUserName();
	}

	@Test
	void refusedRegistrationLeavesTheProgramUnregistered() {
		assertEquals("ERR", register("user@example.org", "ABCD-1234"));
	}

	@Test
	void emptyFieldIsAnInputError() {
		assertEquals("ERR_WRONG_INPUT", register("user@example.org", ""));
		assertEquals("ERR_WRONG_INPUT", register("", "ABCD-1234"));
	}
}
