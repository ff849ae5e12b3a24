/*
 * Opens the HTTP connections for the app's web calls. fetch performs a GET and returns the
 * still-open connection inside an HttpResponse. post first runs fetch on a page to collect cookies
 * and a CSRF token, then sends a POST that carries them. Both look up proxies with findProxies and
 * fall back to a direct connection when none are found. A 301, 302 or 303 left after the
 * connection's own redirect handling is followed once by hand, and the new address is passed back
 * so post can rewrite its target. readSession and extractCsrfToken turn a response's Set-Cookie
 * headers and HTML body into SessionTokens.
 */
package app.net;

import com.btr.proxy.search.ProxySearch;

import lombok.SneakyThrows;

import app.playlist2.ProxyEntry;
import app.playlist2.ProxyList;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared client that opens GET and POST connections. It tries each proxy found for the target URL
 * in turn, and connects directly when none is found.
 */
public final class HttpClient {

	/**
	 * Created lazily on the first getInstance call and then shared by every caller.
	 */
	private static HttpClient instance = null;
	/**
	 * Used as both the connect timeout and the read timeout, in milliseconds, for every connection
	 * opened here, so each is 45 seconds.
	 */
	private static Integer timeoutMillis = 45000;
	
	private HttpClient(){};
	
	public static HttpClient getInstance() {
	
		if(instance == null) {
			
			instance = new HttpClient();
		}
		
		return instance;
	}
	
	/**
	 * Gathers proxies from OS settings, Java properties and browser settings. Each entry holds the
	 * host and the port as decimal text, e.g. port 3128 gives "3128". Only
	 * InetSocketAddress proxies are kept, so a DIRECT entry is skipped. An empty list means
	 * connect directly.
	 */
	private static ProxyList findProxies(String url) {
		
		final ProxyList proxies = new ProxyList();
		
		final ProxySearch ps = new ProxySearch();
		
		ps.addStrategy(ProxySearch.Strategy.OS_DEFAULT);
		ps.addStrategy(ProxySearch.Strategy.JAVA);
		ps.addStrategy(ProxySearch.Strategy.BROWSER);
		
		ProxySelector proxySelector = ps.getProxySelector();
			
		if (proxySelector != null) {
				
			// Installs the found selector as the JVM-wide default, so any plain openConnection()
			// in the process consults it too, including the no-proxy branches below.
			ProxySelector.setDefault(proxySelector);  
					 
	    	// URI.create throws IllegalArgumentException for text that is not a valid URI, and
	    	// that exception reaches the caller.
	    	final List<Proxy> proxyList = proxySelector.select(URI.create(url));
	    	
	    	if(proxyList != null && !proxyList.isEmpty()) {
		    	
		    	for (final Proxy proxy : proxyList ) {
	
		    		final SocketAddress sa = proxy.address();
		    		
		    		if( sa instanceof InetSocketAddress ) {
		        		
		    			final ProxyEntry pe = new ProxyEntry();
		    			
		    			pe.setHost(((InetSocketAddress)sa).getHostName());
		    			pe.setPort(String.valueOf(((InetSocketAddress)sa).getPort()));
		    			
		    			proxies.add(pe);
		    		}
		    	}
		    	
		    	return proxies;
			}
		}
		
		return proxies;
	}
	
	@SneakyThrows
	public final HttpResponse fetch(final String originalUrl, final boolean persistSession) {
		
		HttpURLConnection urlConnection = null;
		URL url = null;
		// Stays empty unless a redirect is followed by hand below; after that it holds the raw
		// Location header.
		String location = "";
		
		try {
	
			final HttpResponse httpResp = new HttpResponse();
			
			try {
				
				url = new URL(originalUrl);
			
			} catch (MalformedURLException e) {
				
				throw e;
			}
			
			// Proxies are chosen for the original address, and after a manual redirect the same
			// proxy is reused for the new one.
			final ProxyList proxies = HttpClient.findProxies(originalUrl);
			
			if(!proxies.isEmpty()) {
			
				// Proxies are tried in order. Any exception closes the connection and moves on to
				// the next one, and the first that gets through ends the loop. If all fail, the
				// last one's exception propagates, as on the direct path.
				for(int i = 0; i<proxies.size();i++) {
				
					try {
						final ProxyEntry proxy = proxies.get(i);
						
						// Falls back to 80 when the stored port text is null or not a number, for
						// example "abc".
						int port = 80;
						
						try {
							port = Integer.parseInt(proxy.getPort());
						}catch(final Exception e) {
							//ignore
						}
										
						// An entry without a host opens a connection with no explicit proxy, and
						// that connection still goes through the default selector.
						if(proxy.getHost() != null && !proxy.getHost().equals("")) {
							
							urlConnection = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), port)));
							
						} else {
							
							urlConnection = (HttpURLConnection) url.openConnection();
						}
						
						urlConnection.setRequestMethod("GET");
					    urlConnection.setConnectTimeout(timeoutMillis);
						urlConnection.setReadTimeout(timeoutMillis);
						// HttpURLConnection follows same-protocol redirects by itself, so a 301,
						// 302 or 303 still seen below is usually one that switches protocol, such
						// as http to https.
						urlConnection.setInstanceFollowRedirects(true);
						
						urlConnection.connect();
						
						//try to rid a redirect internally
						boolean isRedirect = false;
					    
				    	// getResponseCode sends the request and reads the status line. An
				    	// IOException here makes the loop move on to the next proxy.
				    	int status = urlConnection.getResponseCode();
				 
				    	if (status != HttpURLConnection.HTTP_OK) {
				    		
				    		// Only 302, 301 and 303 count as redirects here. A 307 or 308 is
				    		// returned to the caller unchanged.
				    		if (status == HttpURLConnection.HTTP_MOVED_TEMP
					        		|| status == HttpURLConnection.HTTP_MOVED_PERM
					        			|| status == HttpURLConnection.HTTP_SEE_OTHER) {
				    		
				    			isRedirect = true;
				    		}
				    	}
				    	
				    	if (isRedirect) {
				 
				            // The Location must be absolute. A relative value such as "/next"
				            // makes new URL throw MalformedURLException, which counts as this
				            // proxy failing.
				            location = urlConnection.getHeaderField("Location");
				           
				            try {
								
								url = new URL(location);
							
							} catch (final MalformedURLException e) {
								
								throw e;
							}
				            
				            // The first connection is closed before the redirected one is opened
				            // through the same route.
				            urlConnection.disconnect();
				            
				            if(proxy.getHost() != null && !proxy.getHost().equals("")) {
								
								urlConnection = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), port)));
								
							} else {
								
								urlConnection = (HttpURLConnection) url.openConnection();
							}

							urlConnection.setRequestMethod("GET");
						    urlConnection.setConnectTimeout(timeoutMillis);
							urlConnection.setReadTimeout(timeoutMillis);

							// Only one hop is followed by hand. A further redirect from this
							// request is returned as it is.
							urlConnection.connect();
				        }
				    	
				    	// Leaves the loop with urlConnection holding the working connection.
				    	break;
					    	
					}catch(final Exception e) {
						
						// The half-used connection is closed before the next proxy is tried, so a
						// failed attempt does not keep its socket open.
						if(urlConnection != null) {
							
							urlConnection.disconnect();
						}
						
						// try next, or give up after the last
						if(i == proxies.size() - 1) {
							
							throw e;
						}
					}
				}
			}else { //directly from ip
		
				// As in the proxy loop, an IOException here closes the connection and propagates.
				try {
										
					// Follows the same steps as one proxy attempt, but with no explicit proxy and
					// no retry.
					urlConnection = (HttpURLConnection) url.openConnection();
					
					urlConnection.setRequestMethod("GET");
				    urlConnection.setConnectTimeout(timeoutMillis);
					urlConnection.setReadTimeout(timeoutMillis);
					urlConnection.setInstanceFollowRedirects(true);
					
					urlConnection.connect();
					
					//try to rid a redirect internally
					boolean isRedirect = false;
				    
			    	int status = urlConnection.getResponseCode();
			 
			    	if (status != HttpURLConnection.HTTP_OK) {
			    		
			    		if (status == HttpURLConnection.HTTP_MOVED_TEMP
				        		|| status == HttpURLConnection.HTTP_MOVED_PERM
				        			|| status == HttpURLConnection.HTTP_SEE_OTHER) {
			    		
			    			isRedirect = true;
			    		}
			    	}
			    	
			    	if (isRedirect) {
			 
			            location = urlConnection.getHeaderField("Location");
			           
			            try {
							
							url = new URL(location);
						
						} catch (final MalformedURLException e) {
							
							throw e;
						}
						
						urlConnection.disconnect();
						urlConnection = (HttpURLConnection) url.openConnection();
						
						urlConnection.setRequestMethod("GET");
					    urlConnection.setConnectTimeout(timeoutMillis);
						urlConnection.setReadTimeout(timeoutMillis);

						urlConnection.connect();
			        }
			    	
				}catch(final IOException e){
					
					if(urlConnection != null) {
						
						urlConnection.disconnect();
					}
					
					throw e;						
				}
			}
			
			// The connection is handed back still open. The caller reads the body from it and must
			// disconnect it.
			httpResp.setConnection(urlConnection);
			// An empty value means no manual redirect took place; post uses this value to rewrite
			// its target URL.
			httpResp.setLocation(location);
			
			if(persistSession) {
				
				// readSession reads the body while looking for the CSRF token. With persistSession
				// true, the caller therefore cannot read the body again from the returned
				// connection.
				httpResp.setTokens(this.readSession(urlConnection));
			}
			
			return httpResp;
			
		} catch (final MalformedURLException e) {
			
			throw e;
			
		} 
	}
	
	@SneakyThrows
	public final HttpURLConnection post(final String url, final String originalUrl, final String req) {
		
		HttpURLConnection urlConnection = null;
				
		try {
			
			// persistSession is true, so readSession always fills the tokens and the getTokens
			// calls below never return null.
			final HttpResponse httpResp = this.fetch(originalUrl, true);
			
			URL httpUrl = null;
			
			try {
				
				if(httpResp.getLocation().equals("")) {
					
					httpUrl = new URL(url);
					
				}else {
					
					httpUrl = new URL(url.replace(originalUrl, httpResp.getLocation()));
				}
				
			}catch(final MalformedURLException e){
				
				throw e;
										
			}finally {
				
				// The GET connection is no longer needed once its tokens are read, so it is closed
				// whether or not the new URL parsed.
				if(httpResp.getConnection() != null) {
					
					httpResp.getConnection().disconnect();
				}
			}
			
			// Proxies are looked up for url as given, not for the rewritten address.
			final ProxyList proxies = HttpClient.findProxies(url);
			
			if(!proxies.isEmpty()) {
			
				for(int i = 0; i<proxies.size();i++) {
				
					try {
						final ProxyEntry proxy = proxies.get(i);
						
						int port = 80;
						
						try {
							port = Integer.parseInt(proxy.getPort());
						}catch(final Exception e) {
							//ignore
						}
										
						if(proxy.getHost() != null && !proxy.getHost().equals("")) {
							
							urlConnection = (HttpURLConnection) httpUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHost(), port)));
							
						} else {
							
							urlConnection = (HttpURLConnection) httpUrl.openConnection();
						}
						
						urlConnection.setRequestMethod("POST");
					    urlConnection.setConnectTimeout(timeoutMillis);
						urlConnection.setReadTimeout(timeoutMillis);
									
						// The cookie text has the form name=value; for each cookie, as built by
						// readSession.
						urlConnection.setRequestProperty("Cookie", httpResp.getTokens().getCookies());
						urlConnection.setRequestProperty("x-csrf-token", httpResp.getTokens().getCsrfToken());
						// This must come before getOutputStream, which otherwise throws
						// ProtocolException.
						urlConnection.setDoOutput(true);
						
						// getOutputStream connects implicitly, so no connect() call is needed.
						final DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream ());
					    
					    // writeBytes keeps only the low eight bits of each char, so req is sent as
					    // one byte per character.
					    wr.writeBytes(req);
					    wr.flush();
					    wr.close ();
					    
					    // Only the request is sent here. The caller reads the response later
					    // through the returned connection.
					    break;
					    	
					}catch(final Exception e) {
						
						if(urlConnection != null) {
							
							urlConnection.disconnect();
						}
						
						// try next, or give up after the last
						if(i == proxies.size() - 1) {
							
							throw e;
						}
					}
				}
			}else { //directly from ip
		
				try {
										
					urlConnection = (HttpURLConnection) httpUrl.openConnection();
					
					urlConnection.setRequestMethod("POST");
				    urlConnection.setConnectTimeout(timeoutMillis);
					urlConnection.setReadTimeout(timeoutMillis);
								
					urlConnection.setRequestProperty("Cookie", httpResp.getTokens().getCookies());
					urlConnection.setRequestProperty("x-csrf-token", httpResp.getTokens().getCsrfToken());
					urlConnection.setDoOutput(true);
					
					final DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream ());
				    
				    wr.writeBytes(req);
				    wr.flush();
				    wr.close ();
					
				}catch(final IOException e){
					
					if(urlConnection != null) {
						
						urlConnection.disconnect();
					}
					
					throw e;						
				}
			}
		}catch(final IOException e) {
			
			throw e;
		}
	
		// Never null here, because every path either assigns a connection or throws.
		return urlConnection;
	}
	
	/**
	 * Returns empty cookies and an empty token for a null connection. Otherwise it fills both from
	 * this response.
	 */
	private SessionTokens readSession(final HttpURLConnection httpUrlConnection) throws IOException {
		
		final SessionTokens tokens = new SessionTokens();
		
		if(httpUrlConnection != null) {
		
			final Map<String, List<String>> headerFields = httpUrlConnection.getHeaderFields();
			
			// A fresh CookieManager is made on each call, so cookies are never carried over from
			// one response to the next.
			final CookieManager cookieManager = new CookieManager();
			
			final List<String> cookiesHeader = headerFields.get("Set-Cookie");

			if ( cookiesHeader != null ) {
			  
			   for ( final String cookie : cookiesHeader ) {
				   
			      // HttpCookie.parse can return several cookies from one header, but only the
			      // first is kept. A header it cannot parse throws IllegalArgumentException.
			      cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0) );
			   }
			}
			
			String cookies = "";
			
			for ( final HttpCookie cookie : cookieManager.getCookieStore().getCookies() ) {
				   
			      // Two cookies a=1 and b=2 give "a=1;b=2;", in the store's order.
			      cookies += cookie.getName() + "=" + cookie.getValue() + ";";
			}
			
			final String csrfToken = extractCsrfToken(httpUrlConnection);
			
			tokens.setCookies(cookies);
			tokens.setCsrfToken(csrfToken);
		}
		
		return tokens;
	}
	
	private static String extractCsrfToken(final HttpURLConnection httpUrlConnection) throws IOException {
		
		// The body is decoded with the platform default charset and scanned one line at a time.
		final BufferedReader br = new BufferedReader(new InputStreamReader((InputStream) httpUrlConnection.getContent()));

		// Both attribute orders are accepted, but only with this exact spacing and the closing "
		// />", and the tag must fit on one line. For example, <meta name="csrf-token"
		// content="abc" /> yields abc.
		final String line1 = "<meta name=\"csrf-token\" content=\"([^\"]+)\" />";
		final String line2 = "<meta content=\"([^\"]+)\" name=\"csrf-token\" />";
		
		final Pattern pattern1 = Pattern.compile(line1);
		final Pattern pattern2 = Pattern.compile(line2);
		
		String line = null;
		
		// Returns at the first matching line and leaves the rest of the body unread.
		while ((line = br.readLine()) != null) {
			
			final Matcher matcher1 = pattern1.matcher(line);
			
	        if (matcher1.find()) {
	        	
	        	if(matcher1.groupCount() == 1) {
	        		
	        		return matcher1.group(1);
	        	}
	        }
	        
	    	final Matcher matcher2 = pattern2.matcher(line);
			
	        if (matcher2.find()) {
	        	
	        	if(matcher2.groupCount() == 1) {
	        		
	        		return matcher2.group(1);
	        	}
	        }
		}
		
		// If no line holds a matching tag, the token is empty.
		return "";
	}
}
