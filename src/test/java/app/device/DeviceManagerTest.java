/*
 * Drives registration through DeviceManager and RegisterWorker against an HTTPS server that
 * StandInServer starts once for the whole class, and checks that refused or malformed input leaves
 * ItunesLocator unregistered. The order of setup matters: user.home is switched to a temporary
 * folder before anything that reads it runs. The window, manager and server are static, so every
 * test shares them, and they are closed once after the last test. The proxy test replaces the
 * JVM-wide default ProxySelector and puts it back in a finally block.
 */
package app.device;

import static org.junit.jupiter.api.Assertions.*;

import app.device2.RegistrationModel;
import app.device2.UserInfo;
import app.net.HttpClient;
import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.ui.AppDialogs;
import app.ui.record.RecordFrame;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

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
		// This is set before detectItunesPath and getSettingsFolder run, so any path they build
		// from the home folder points into the temporary one.
		System.setProperty("user.home", home.toString());
		ItunesLocator.detectItunesPath();
		new File(SettingsManager.getSettingsFolder()).mkdirs();
		RegistrationModel model = new RegistrationModel();
		window = new RecordFrame(model);
		manager = new DeviceManager(ItunesLocator.getInstance(), model, new AppDialogs(), window);
		manager.loadRegistration(false);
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
		// Calling doInBackground directly skips execute, so the task runs synchronously on the
		// test thread.
		UserInfo info = (UserInfo) new RegisterWorker(manager).doInBackground();
		// Reloading reads the registration back from disk, so the assertion below checks the
		// stored state and not just the in-memory state.
		manager.loadRegistration(false);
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
		// Each field is left empty in turn, and either case yields the same error code.
		assertEquals("ERR_WRONG_INPUT", register("", "ABCD-1234"));
	}

	/** The Register button's task runs as the program runs it: the window is drawn on only from the event thread. */
	@Test
	void theTaskTouchesTheWindowOnlyOnTheEventThread() throws Exception {
		// A copy-on-write list, because the repaint manager may add to it from the worker thread
		// while the test thread reads it.
		List<String> offThread = new CopyOnWriteArrayList<>();
		RegisterWorker[] worker = new RegisterWorker[1];
		// The repaint manager is installed and the fields are filled on the event thread, so these
		// setup steps are never recorded as off-thread repaints.
		SwingUtilities.invokeAndWait(() -> {
			RepaintManager.setCurrentManager(new RepaintManager() {
				@Override
				public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
					// Every dirty region requested off the event thread is recorded by class name.
					// The call still reaches super, so painting itself is unchanged.
					if (!SwingUtilities.isEventDispatchThread()) {
						offThread.add(c.getClass().getSimpleName());
					}
					super.addDirtyRegion(c, x, y, w, h);
				}
			});
			window.setSecondField(" User@Example.org ");
			window.setThirdField("ABCD-1234");
			worker[0] = new RegisterWorker(manager);
		});
		// execute runs the task on a worker thread, and get blocks until it is done.
		worker[0].execute();
		assertEquals("ERR", ((UserInfo) worker[0].get()).getUserName());
		// An empty list means no component was marked dirty from a thread other than the event
		// thread.
		assertEquals(List.of(), offThread);
		assertEquals("user@example.org", window.getSecondField());
	}

	/** A proxy that is down for the service's API (e.g. picked by a PAC file per path) fails the request with its error. */
	@Test
	void aProxyThatIsDownFailsTheRequest() throws Exception {
		int port;
		// Port 0 lets the system pick a free port. The socket is closed at once, so the proxy
		// points at a port that is probably not listening.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ProxySelector direct = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only paths under /api/ are routed through the unreachable proxy; everything else
				// connects directly.
				return List.of(uri.getPath().startsWith("/api/") ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
		try {
			assertThrows(IOException.class, () -> HttpClient.getInstance().fetch("https://www.devicehub.example/api/device-check", false));
			assertThrows(IOException.class, () -> HttpClient.getInstance().post("https://www.devicehub.example/api/device-registration",
					"https://www.devicehub.example", "mail_addr=user%40example.org"));
		} finally {
			// The selector is restored in finally because it is global and would otherwise affect
			// later tests.
			ProxySelector.setDefault(direct);
		}
	}
}
