/*
 * One shared zero-length int array, reusable because it holds nothing.
 */
package app.core;

public abstract class EmptyIntArrays {
	public static final int[] EMPTY_INTS = new int[0];
}
