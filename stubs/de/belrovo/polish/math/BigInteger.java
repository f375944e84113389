// Stand-in for the de.belrovo.polish framework: only the members this project calls.
package de.belrovo.polish.math;

public class BigInteger {
	private final java.math.BigInteger value;

	public BigInteger(String value) {
		this(new java.math.BigInteger(value));
	}

	private BigInteger(java.math.BigInteger value) {
		this.value = value;
	}

	public BigInteger[] divideAndRemainder(BigInteger divisor) {
		java.math.BigInteger[] result = this.value.divideAndRemainder(divisor.value);
		return new BigInteger[] { new BigInteger(result[0]), new BigInteger(result[1]) };
	}

	public int intValue() {
		return this.value.intValue();
	}
}
