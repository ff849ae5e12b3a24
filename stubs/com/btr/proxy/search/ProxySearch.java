// Stand-in for ProxySearch of the proxy-vole library in its old package com.btr.proxy.search,
// which the package registries don't serve. Whatever strategies are added, the proxies are those
// of the JDK's default ProxySelector (Java's proxy settings, and the OS settings when
// java.net.useSystemProxies is set); with no strategy added there is no selector.
package com.btr.proxy.search;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

public class ProxySearch {

	public enum Strategy {
		OS_DEFAULT, JAVA, BROWSER
	}

	private final List<Strategy> strategies = new ArrayList<Strategy>();

	public void addStrategy(Strategy strategy) {
		strategies.add(strategy);
	}

	public ProxySelector getProxySelector() {
		return strategies.isEmpty() ? null : ProxySelector.getDefault();
	}
}
