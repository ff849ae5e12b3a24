/*
 * Checks that the partner list for the chosen language is fetched and parsed into entries, and
 * that a reply missing the list or an entry's website gives ERR. chooseGerman points user.home at
 * a fresh temporary folder, makes the settings folder, stores DE as the language and gets the
 * PartnerClient singleton. Each test starts the local HTTPS server for itself and stops it in
 * finally, so the next test can start it again.
 */
package app.net;

import static org.junit.jupiter.api.Assertions.*;

import app.settings.SettingsManager;
import app.support.ItunesLocator;
import app.tags.PartnerList;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vendor.StandInServer;

/** The partner list of the chosen language (German), fetched from the vendor's stand-in on 127.0.0.1:443. */
class PartnerClientTest {

	@TempDir
	Path home;

	private PartnerClient client;

	@BeforeEach
	void chooseGerman() {
		// detectItunesPath is called again after user.home changes, before the settings folder is
		// made, so that setLastLanguage can write its file there.
		System.setProperty("user.home", home.toString());
		ItunesLocator.detectItunesPath();
		new File(SettingsManager.getSettingsFolder()).mkdirs();
		SettingsManager.getInstance().setLastLanguage("DE");
		client = PartnerClient.getInstance(ItunesLocator.getInstance());
	}

	@Test
	void partnersOfTheLanguageAreParsedIntoEntries() throws Exception {
		HttpsServer server = StandInServer.start("127.0.0.1", 443, "4.2.0");
		try {
			assertEquals("SUCCESS", client.fetchPartners().getMessage());
		} finally {
			server.stop(0);
		}

		// The list is read after the server has stopped, so it comes from what the client kept
		// from the fetch.
		PartnerList partners = client.getPartners();
		assertEquals(2, partners.size());
		assertEquals("Sound Shop", partners.get(0).getName());
		assertEquals("https://www.soundshop.example/de", partners.get(0).getWebsite());
		assertEquals("Internetradio aus aller Welt", partners.get(1).getText());
	}

	/** The service answers with an error object, or an entry whose website is missing or null. */
	@Test
	void aReplyWithoutThePartnerListOrAFieldIsAnError() throws Exception {
		HttpsServer server = StandInServer.start("127.0.0.1", 443, "4.2.0");
		try {
			for (String reply : new String[] { "{\"status\":\"error\"}", "{\"partner\":[{\"name\":\"Sound Shop\",\"text\":\"Kabel\"}]}",
					"{\"partner\":[{\"name\":\"Sound Shop\",\"text\":\"Kabel\",\"website\":null}]}" }) {
				// The handler is replaced for each reply, so each fetch gets exactly one of the
				// three bodies.
				server.removeContext("/api/partner-get");
				server.createContext("/api/partner-get", ex -> {
					byte[] body = reply.getBytes(StandardCharsets.UTF_8);
					ex.getResponseHeaders().set("Content-Type", "application/json");
					ex.sendResponseHeaders(200, body.length);
					ex.getResponseBody().write(body);
					ex.close();
				});
				// The reply text is used as the failure message to show which body was not
				// rejected.
				assertEquals("ERR", client.fetchPartners().getMessage(), reply);
			}
		} finally {
			server.stop(0);
		}
	}
}
