// Stand-in for the runtime library's Bit keywords: bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int Or(int a, int b) {
        return a | b;
    }

    public static int Xor(int a, int b) {
        return a ^ b;
    }

    /** Lower-case hex digits of the int, without leading zeros. */
    public static String ToHexString(int value) {
        return Integer.toHexString(value);
    }
}
