/*
 * Keeps device registration data in a key file of four encrypted lines under the settings
 * directory and exposes the decoded values. load reads that file, writing a default one first if
 * it is absent. verify checks the data against this computer's serial and sets the frame's
 * registered flag. register and reset rewrite the file and then run load and verify in that order.
 * The frame passed on the first getInstance call is the one kept.
 */
package app.device2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import app.support.ItunesLocator;
import app.convert.AudioFileManager;

/**
 *  Manager fuer Lesen/Schreiben von Registrierungs-Daten.
 */
public final class SettingsManager {
	/**
	 * Each template holds one placeholder, so each file line carries exactly one value; templates
	 * and encryptionKeys are used pairwise by index.
	 */
	private final transient String[] valueTemplates = {"{1}", "{2}", "{3}", "{4}"};
	private final transient String[] encryptionKeys = {"BestS3cUr3dVa7ue1", "S3cUr3dBestVa7ue3", "B3stS3cur3dva7ue2", "BesTs3cKey4Device"};
	private final String keyFileName = "iSyncer.key";
	private static SettingsManager instance;

	private String mailAddress = "";
	private String deviceId = "";
	private String encryptedKey = "";
	private String registrationDate = "";
	private String registrationState = "";

	private ItunesLocator frame;

	/**
	* Singleton-Konstruktor.
	*/
	private SettingsManager(final ItunesLocator frame) {
		this.frame = frame;
	}

	/**
	 * Liefert einzige Instanz.
	 */
	public static SettingsManager getInstance(final ItunesLocator frame) {
		if (instance == null) {
			instance = new SettingsManager(frame);
		}
		return instance;
	}

	/**
	 *  Erzeugt und schreibt Registrierungsdaten-Datei.
	 * 
	 * @param mail Mailadresse.
	 * @param serial Geraeteidentifizierung.
	 * @param regCode Registrationsschluessel.
	 * @param regState Registrationsstatus.
	 */
	private void writeKeyFile(final String mail, final String serial, final String regCode, final String regState) {
		String readMail = mail;
		String readRegCode = regCode;
		String readRegState = regState;

		// Empty values are written as NO_VALUE, which the setters turn back into empty strings
		// when loading; serial gets no such substitution.
		if (readMail.equals("")) {
			readMail = "NO_VALUE";
		}

		if (readRegCode.equals("")) {
			readRegCode = "NO_VALUE";
		}

		if (readRegState.equals("")) {
			readRegState = "NO_VALUE";
		}

		PrintWriter writer = null;
		try {
			// Legt Registrierungsdaten-Datei an (falls noch nicht vorhanden)
			File keyFile = new File(getSettingsDirectory() + ItunesLocator.getFileSeparator() + keyFileName);
			File directory;
			// Only the last directory level is created. If the file still cannot be opened, the
			// FileNotFoundException below is caught and no file is written.
			if (!(directory = new File(getSettingsDirectory())).exists()) {
				directory.mkdir();
			}

			// Neue Registrierungsdaten-Datei schreiben
			writer = new PrintWriter(keyFile, "UTF-8");
			for (int i = 0; i < 4; i++) {
				String template	= valueTemplates[i];
				String replaced	= template.replace("{1}", readMail);
				String replaced2 = replaced.replace("{2}", readRegCode);
				String replaced3 = replaced2.replace("{3}", serial);
				String readLine	= replaced3.replace("{4}", readRegState);

				writer.println(CryptoLibrary.getInstance().encrypt(readLine, encryptionKeys[i]));
			}
			writer.flush();

		} catch (FileNotFoundException e) {
			// Datei kann nicht angelegt werden
		} catch (UnsupportedEncodingException e) {
			// Zeichensatz wird nicht unterstuetzt
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	/**
	 *  Laed Registrierungsdaten-Datei.
	 */
	@SuppressWarnings("resource")
	public final void load() {
		// Fields are reset first so values from an earlier load never survive a missing or shorter
		// file.
		setMailAddress("");
		setDeviceId("");
		this.encryptedKey = "";
		setRegistrationState("");
		this.registrationDate = "";

		// Legt Registrierungsdaten-Datei an (falls noch nicht vorhanden)
		File keyFile = new File(getSettingsDirectory() + ItunesLocator.getFileSeparator() + keyFileName);
		if (!keyFile.exists()) {
			writeKeyFile("NO_VALUE", AudioFileManager.getComputerSerial(), "NO_VALUE", "NO_VALUE");
		}

		try {
			int i = 0;
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(getSettingsDirectory() 
					+ ItunesLocator.getFileSeparator() + keyFileName), "UTF-8"));
			String readLine;

			// Lese Registrierungsdaten
			while ((readLine = reader.readLine()) != null) {
				// A line that fails to decrypt yields UNKNOWN rather than an exception.
				String decrypted = CryptoLibrary.getInstance().decrypt(readLine, encryptionKeys[i]);

				switch (i) {
				case 0:	setMailAddress(decrypted); break; // Mailadresse
				case 1:	setDeviceId(decrypted); break; // Geraeteidentifizierung
				case 2:	this.encryptedKey = decrypted; break; // Registrationsschluessel
				case 3:	setRegistrationState(decrypted); break; // Registrationsstatus
				}

				i++;
			}
			reader.close();

		} catch (IOException e) {}

		if (this.encryptedKey.equals(AudioFileManager.getComputerSerial())) {
			this.registrationDate = AudioFileManager.getHostName2();
		}
	}

	/**
	 * Ueberprueft Registrierungsdaten.
	 */
	public final void verify() {
		// Registrierung gehoert zu diesem Geraet?
		if (this.encryptedKey.equals(AudioFileManager.getComputerSerial())) {
			if (this.registrationState.equals("UNKNOWN")) {
				// Registrierung zuruecksetzen wenn notwendig
				if (!this.registrationState.equals(CryptoLibrary.getInstance().encrypt(encryptedKey, "BesTs3cKey4Device"))) {
					reset();
				}
			}
		} else {
			// A key that differs from this computer's serial, including an empty one, makes reset
			// write a default file carrying that serial. The repeated verify then finds a match.
			reset();
		}

		// Registrierungsstatusanzeige (iSyncer)
		frame.setRegistered(false);
		// The frame is marked registered only when the state is non-empty and not UNKNOWN. A
		// default file holds NO_VALUE, which loads as empty, so it reads as unregistered.
		if (!this.registrationState.equals("") && !this.registrationState.equals("UNKNOWN")) {
			frame.setRegistered(true);
		}
	}

	/**
	 * Setzt die Registrierung zurueck.
	 */
	public final void reset() {
		// The file is rebuilt with defaults bound to this computer's serial before load and verify
		// run against it.
		writeKeyFile("NO_VALUE", AudioFileManager.getComputerSerial(), "NO_VALUE", "NO_VALUE");
		load();
		verify();
	}

	/**
	 * Registriert Geraet.
	 */
	public final void register(final String mail, final String regCode, final String deviceId) {
		writeKeyFile(mail, deviceId, regCode, CryptoLibrary.getInstance().encrypt(this.encryptedKey, "BesTs3cKey4Device"));
		load();
		verify();
	}

	/**
	 * Liefert Pfad zum Konfigurationsverzeichnis.
	 */
	private static String getSettingsDirectory() {
		return ItunesLocator.getItunesPath() + ItunesLocator.getFileSeparator() + "settings";
	}

	/**
	 * Liefert Mailadresse.
	 */
	public final String getMailAddress() {
		return mailAddress;
	}

	private void setMailAddress(final String mailAddress) {
		if (mailAddress.equals("NO_VALUE")) {
			this.mailAddress = "";
		} else {
			this.mailAddress = mailAddress;
		}
	}

	/**
	 * Liefert Geraeteidentifizierung.
	 */
	public final String getDeviceId() {
		return deviceId;
	}

	private void setDeviceId(final String computerId) {
		if (computerId.equals("NO_VALUE")) {
			this.deviceId = "";
		} else {
			this.deviceId = computerId;
		}
	}

	private void setRegistrationState(final String registrationState2) {
		if (registrationState2.equals("NO_VALUE")) {
			this.registrationState = "";
		} else {
			this.registrationState = registrationState2;
		}
	}

	/**
	 *  Liefert Registrationsschluessel.
	 */
	public final String getEncryptedKey() {
		return encryptedKey;
	}

	/**
	 * Liefert Registrationsdatum.
	 */
	public final String getRegistrationDate() {
		return registrationDate;
	}
}
