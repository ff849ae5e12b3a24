package app.device2;

import java.util.Comparator;
import java.util.Vector;

/**
 * Zeilen-Komparator.
 */
final class RowComparator implements Comparator<Object> {
	// umliegendes Model
	private RegistrationModel owner;

	RowComparator(RegistrationModel owner) {
		this.owner = owner;
	}

	/**
	 * Vergleicht die Ordnung zweier Objekte.
	 * 
	 * @param o1 erstes Objekt.
	 * @param o2 zweites Objekt.
	 * 
	 * @return Integer-Wert (0, < 0 or > 0).
	 */
	@Override
	public final int compare(Object o1, Object o2) {
		Vector rowA = (Vector) o1;
		Vector rowB = (Vector) o2;

		int result = 0;
		result = result + ((String) rowA.get(0)).compareTo((String) rowB.get(0));

		return result;
	}
}
