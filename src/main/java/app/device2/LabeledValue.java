package app.device2;

/**
 * Value object, um Labels mit generischem Wert zu speichern.
 */
public final class LabeledValue<V> implements Comparable {
	private V value;
	private String label;

	public LabeledValue(final V value, final String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * Value.
	 */
	public final V getValue() {
		return value;
	}

	/**
	 * Label.
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * <br>Tests two labeled values for equality by testing equality of the value property.</br>
	 * 
	 * <br>Returns <code>true</code> if the given values are equal, <code>false</code> otherwise.</br>
	 */
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof LabeledValue)) {
			return false;
		}
		LabeledValue rhs = (LabeledValue) o;
		return value.equals(rhs.value);
	}

	/**
	 * <br>Returns a hash code for this labeled value.</br>
	 * 
	 * <br>The method delegates to the hash code of the value.</br>
	 */
	@Override
	public final int hashCode() {
		return value.hashCode();
	}

	/**
	 * <br>Returns the string representation of this object.</br>
	 */
	@Override
	public final String toString() {
		return label;
	}

	/**
	 * <br>Compares two labeled values by comparing their labels.</br>
	 * 
	 * <br>Returns a negative value, zero, or a positive value if the first label is less than, equals, or greater than the second label.</br>
	 */
	@Override
	public final int compareTo(Object o) {
		LabeledValue rhs = (LabeledValue) o;
		return this.label.compareTo(rhs.label);
	}
}
