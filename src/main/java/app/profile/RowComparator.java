/*
 * Orders table rows, each a Vector, by their first element using String.compareTo. The order is
 * case-sensitive, so "Zoo" sorts before "abc". ProfileModel.addRow uses it.
 */
package app.profile;

import java.util.Comparator;
import java.util.Vector;

final class RowComparator implements Comparator<Object> { private ProfileModel controller;
RowComparator(final ProfileModel controller) {
    this.controller = controller;
}

@Override
public final int compare(final Object row1, final Object row2) {
	Vector v1;
    final Vector v2 = (Vector)row2;
    int result = 0;
    result += ((String)(v1 = (Vector)row1).get(0)).compareTo((String)v2.get(0));
    return result;
} }
