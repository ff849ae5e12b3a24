/*
 * Orders Integers from largest to smallest by reversing their natural comparison; both arguments
 * must be non-null Integers.
 */
package app.gui;

import java.util.Comparator;

final class DescendingIntComparator implements Comparator {
    private ProfileWindow owner;

    DescendingIntComparator(final ProfileWindow newParent) {

        this.owner = newParent;

    }

    @Override
    public final int compare(final Object int1, final Object int2) {

        final Integer intOne = (Integer) int1;
        final Integer intTwo = (Integer) int2;
        // The arguments are swapped: compare(3, 5) returns 5.compareTo(3), a positive value, so 5
        // sorts before 3.
        return intTwo.compareTo(intOne);

    }

}
