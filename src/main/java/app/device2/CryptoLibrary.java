package app.device2;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Kryptografie-Bibliothek.
 */
public final class CryptoLibrary {

	// default salt (must be 8 bytes)
	private final transient byte[] salt = { 0, 0, 0, 0, 0, 0, 0, 0 };
	private int iterationCount = 5;
	// encryption/decryption ciphers
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	// Commons base64 encoding/decoding
	private Base64 base64 = new Base64();
	// only one instance of encryption bibliothek
	private static CryptoLibrary instance;
	// encoding in this class
	private String charset = "UTF8";

	/**
	 * Standard-Konstruktor.
	 */
	protected CryptoLibrary() {}

	/**
	 * Neue Bibliothek-Instanz liefern (kreieren falls noch keine vorhanden ist).
	 */
	public static CryptoLibrary getInstance() {
		if (instance == null) {
			instance = new CryptoLibrary();
		}
		return instance;
	}

	/**
	 *  Initialiss die Ver- und Entschluesselungs Ciphers.
	 */
	private void initCiphers(final String key) {
		try {

			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);

			SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey pbeKey = keyFac.generateSecret(new PBEKeySpec(key.toCharArray()));

			encryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
			encryptCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

			decryptCipher = Cipher.getInstance("PBEWithMD5AndDES/CBC/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
		} catch (Exception e) {
			throw new SecurityException("Could not initialize CryptoLibrary: " + e.getMessage());
		}
	}

	/**
	 * Verschluesselt ein String.
	 * 
	 * @param stringText String.
	 */
	public final synchronized String encrypt(final String stringText, final String key) {
		// als erstes  Cipher initialisieren
		instance.initCiphers(key);

		try {
			// String in Bytes umwandeln
			byte[] bytes = stringText.getBytes(charset);

			// Verschluesselung ausfuehren
			byte[] encrypted = encryptCipher.doFinal(bytes);

			// encode verschluesselte byte-Array string (base64 encoding)
			return base64.encodeToString(encrypted);
		} catch (Exception e) { 
			throw new SecurityException("Could not encrypt: " + e.getMessage());
		}
	}

	/**
	 * Entschluesselt ein String.
	 */
	public final synchronized String decrypt(final String encryptedText, final String key) {
		// Cipher vorbereiten
		instance.initCiphers(key);

		try {
			// decode string array (entferne base64 encoding)
			byte[] raw = base64.decode(encryptedText);
			// decode mit dem decrypt-cipher
			byte[] encrypted = decryptCipher.doFinal(raw);
			// entschluesselten String zurueck geben
			return new String(encrypted, charset);
		} catch (Exception e) { }

		return new String("UNKNOWN");
	}
}
