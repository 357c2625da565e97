/*
 * Computes the last element an integer progression reaches when going from start toward end by
 * step. It uses a non-negative modulo so negative operands give correct results.
 */
package app.util.ranges;

public abstract class ProgressionUtilsKt {
    /**
     * Returns a remainder in [0, b) for positive b. For example, mod(-7, 3): -7 % 3 is -1, and
     * adding 3 gives 2.
     */
    private static final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    private static final int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * Example: for (0, 10, 3), differenceModulo(10, 0, 3) is 1, so last is 9. For (10, 0, -3) it
     * is also 1, so last is 0 + 1 = 1. If start is already at or past end, end itself is returned.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        int last;
        if (step > 0) {
            last = start >= end ? end : end - differenceModulo(end, start, step);
        } else if (step < 0) {
            last = start <= end ? end : end + differenceModulo(start, end, -step);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }


        return last;


    }
}
