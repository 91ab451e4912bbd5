/*
 * Exposes one public int constant, array_sort_value, as a compile-time value.
 */
package com.dranoren.select_img;

public final class ArrayIds {
    public static final int array_sort_value = 2130903040;
}
