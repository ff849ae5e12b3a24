package app.playlist2;

import java.util.ArrayList;

/**
 * List type for ProxyEntry values; behaves exactly like ArrayList.
 */
public final class ProxyList extends ArrayList<ProxyEntry> {}
