/*
 * Requests the partner list for the configured language through HttpClient.fetch and parses the
 * reply with Gson, making one Partner per element of its partner array. The outcome goes into a
 * StatusResult, while the list stays in the instance and is read through getPartners, so
 * fetchPartners must run first. Failures are recorded as ERR instead of being thrown.
 */
package app.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import app.support.ItunesLocator;
import app.tags.Partner;
import app.tags.PartnerList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

/**
 * Fetches the partner list as JSON and maps each entry's name, text and website onto a Partner.
 */
public final class PartnerClient {

	private final transient String PARTNER_URL = "https://www.vendor.example/api/partner-get";
	private StatusResult result = null;
	private PartnerList partners = null;
	
	private static PartnerClient instance = null;
	private ItunesLocator config = null;
	
	private PartnerClient(final ItunesLocator config) {
		this.config = config;
	}
	
	/**
	 * Only the config passed on the first call is used. Once the instance exists, later arguments
	 * are ignored.
	 */
	public static PartnerClient getInstance(final ItunesLocator config) {
	
		if(instance == null) {
			
			instance = new PartnerClient(config);
		}
		
		return instance;
	}
	
	/**
	 * Both the result and the list are replaced on each call, so getPartners reflects only the
	 * latest call.
	 */
	public final StatusResult fetchPartners() {
		
		this.result = new StatusResult();
		this.partners = new PartnerList();
		
		HttpURLConnection urlConnection = null;
		
		try {
			
			final FormData body = new FormData();
			
			// The language code, lowercased, goes in the intl query value.
			body.add("intl", this.config.getLanguage().toLowerCase());
			
			final HttpClient httpClient = HttpClient.getInstance();
			// persistSession is false, so the body is left unread for the JSON parser.
			final HttpResponse httpResp = httpClient.fetch(PARTNER_URL+"?"+body.query, false);
			urlConnection = httpResp.getConnection();
				
			if(urlConnection != null) {
				
				final JsonParser jp = new JsonParser();
				
				// Gson parses an empty body to JsonNull, which leaves the message empty, the error
				// null and the list empty.
				final JsonElement jel = jp.parse(new InputStreamReader((InputStream) urlConnection.getContent()));
				
				if(!jel.isJsonNull()) {
					
					// SUCCESS is set before the array is walked. A failure on a later entry
					// overwrites it with ERR but keeps the partners added so far; for example, a
					// bad third entry leaves two partners in the list.
					setStatus("SUCCESS", null);
					
					final JsonObject jo = jel.getAsJsonObject();
					final JsonArray ja = (JsonArray) jo.get("partner");
					
					for(final JsonElement jeSub : ja) {
						
						final JsonObject joSub = (JsonObject) jeSub;
						
						final Partner dto = new Partner();

						dto.setName(joSub.get("name").getAsString());
						dto.setText(joSub.get("text").getAsString());
						dto.setWebsite(joSub.get("website").getAsString());
						
						partners.add(dto);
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
			
		} catch (RuntimeException e) {
			
			// a reply without the partner array, or an entry without its name, text or website
			setStatus("ERR", e);
			
		}finally {
			
			// fetch hands back an open connection, and it is closed here on every path.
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
	 * Returns null until fetchPartners has run at least once.
	 */
	public final PartnerList getPartners() {
		
		return this.partners;
	}
}
