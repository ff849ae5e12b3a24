/*
 * Asks the update endpoint whether a newer release exists, sending the version text joined with a
 * per-machine identifier as the version query value. The status in the JSON reply sets
 * updateAvailable and, when an update is offered, latestVersion. Both values stay in the instance
 * for isUpdateAvailable and getLatestVersion after checkForUpdate returns. URL, network and JSON
 * parse failures are recorded as ERR in the returned StatusResult.
 */
package app.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import app.convert.AudioFileManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

public final class UpdateChecker {

	private final transient String MAC_URL = "https://www.vendor.example/api/update-check/mac_osx";
	private final transient String WIN_URL = "https://www.vendor.example/api/update-check/win32";
	
	private boolean updateAvailable = false;
	private String latestVersion = "";
	private StatusResult result = null;
	
	private static UpdateChecker instance = null;
	
	private UpdateChecker() {};
	
	public static UpdateChecker getInstance() {
	
		if(instance == null) {
			
			instance = new UpdateChecker();
		}
		
		return instance;
	}
	
	/**
	 * A new StatusResult is made on each call, while updateAvailable and latestVersion carry over
	 * from earlier calls when a call fails.
	 */
	public final StatusResult checkForUpdate() {
		
		this.result = new StatusResult();
		
		final String baseUrl;
		
		//this build always uses the macOS endpoint
		if(true) {
			
			baseUrl = MAC_URL;
			
		} else{
			
			baseUrl = WIN_URL;
		}
		
		HttpURLConnection urlConnection = null;
		
		try {
			
			final FormData body = new FormData();
			
			//send version# + mac address
			int machineHash = AudioFileManager.getMacAddress().hashCode();
			
			// A hash of 0 falls back to the host name and then to the user name, so the first
			// source with a nonzero hash is the one sent.
			if(machineHash == 0) {
				
				machineHash = AudioFileManager.getHostName2().hashCode();
			}
			
			if(machineHash == 0) {
				
				machineHash = System.getProperty("user.name").hashCode();
			}
			
			// The value is the version text followed by p, the hash, a dash and the serial. For
			// example, a hash of -42 gives 4.2.0p-42- followed by the serial.
			body.add("version", "4.2.0".replace(" ", "%20")+
							"p"+
								machineHash+"-"+AudioFileManager.getComputerSerial());
			
			final HttpClient httpClient = HttpClient.getInstance();
			// persistSession is false, so the body stays unread for Gson.
			final HttpResponse httpResp = httpClient.fetch(baseUrl+"?"+body.query, false);
			urlConnection = httpResp.getConnection();
				
			if(urlConnection != null) {
				
				final JsonParser jp = new JsonParser();
				
				final JsonElement jel = jp.parse(new InputStreamReader((InputStream) urlConnection.getContent()));
				
				if(!jel.isJsonNull()) {
					
					final JsonObject jo = jel.getAsJsonObject();
					final String status = (jo).get("status").getAsString();
					setStatus("SUCCESS", null);
					
					// Any other status means no update; the version is kept from the last offer.
					this.updateAvailable = status.equals("update-available");
					
					if(this.updateAvailable) {
						
						this.latestVersion = jo.get("version").getAsString();
					}
				}
			}
		
		}catch(final MalformedURLException e) {
		
			setStatus("ERR", e);
			
		} catch (IOException e) {
			
			setStatus("ERR", e);
			
		}catch(final JsonIOException e) {
			
			setStatus("ERR", e);
			
		} catch (JsonSyntaxException e) {
			
			setStatus("ERR", e);
			
		}finally {
			
			// The connection is closed here even when a runtime exception that none of the catches
			// above handle, such as one from a reply without status, leaves the method.
			if(urlConnection != null) {
				
				urlConnection.disconnect();
			}
		}
		
		return this.result;
	}

	private void setStatus(final String err, final Exception e) {
		
		this.result.setMessage(err);
		this.result.setError(e);
	}

	/**
	 * Holds the result of the last call that parsed a reply, and is false before any such call.
	 */
	public final boolean isUpdateAvailable() {
		return this.updateAvailable;
	}

	/**
	 * Stays empty until a reply reports update-available.
	 */
	public final String getLatestVersion() {
		return this.latestVersion;
	}
}
