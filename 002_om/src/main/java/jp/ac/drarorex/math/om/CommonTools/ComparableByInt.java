/*
 * Pairs any key with an int so keys can be ordered by that int alone.
 */
package jp.ac.drarorex.math.om.CommonTools;

public class ComparableByInt<KeyType>  implements Comparable<ComparableByInt<KeyType>> {
	KeyType key;
	int value;
	
	public ComparableByInt(KeyType key, int value) {
		this.key = key;
		this.value = value;
	}
	@Override
	public int compareTo(ComparableByInt<KeyType> other) {
		// Only the int is compared, so two pairs with different keys but equal values compare as
		// equal.
		if (this.value < other.value) return -1; 
		else if (this.value == other.value) return 0;
		else return 1;
	}
	public KeyType getKey() {
		return key;
	}
	public int getValue() {
		return value;
	}
	@Override
	public String toString() {
		return "ComparableByInt [key=" + key + ", value=" + value + "]";
	}

}
