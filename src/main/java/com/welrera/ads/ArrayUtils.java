package com.welrera.ads;

/**
 * Array helpers.
 */
public class ArrayUtils {

    public static final Object[] EMPTY = new Object[0];

    /**
     * Searches the first {@code size} elements of a sorted array.
     * @return the index of {@code id}, or the bitwise complement of its insertion point.
     */
    public static int binarySearch(int[] array, int size, int id) {
        int left = 0;
        // Only indices 0 through size-1 are searched, and they must be sorted ascending.
        int right = size - 1;

        while (left <= right) {
            // The unsigned shift keeps the midpoint correct even when left + right exceeds
            // Integer.MAX_VALUE.
            int mid = (left + right) >>> 1;

            int midId = array[mid];

            if (midId < id) {
                left = mid + 1;
            } else if (midId > id) {
                right = mid - 1;
            } else {
                return mid;
            }
        }

        // A miss returns -(insertion point) - 1, which is always negative: for {1,3,5}, searching
        // 4 gives ~2 = -3.
        return ~left;
    }

}
