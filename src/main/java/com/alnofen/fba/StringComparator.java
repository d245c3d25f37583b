/*
 * Orders objects as strings by natural String order; a non-string throws ClassCastException.
 */
package com.alnofen.fba;

import java.util.Comparator;

public class StringComparator implements Comparator {

    public int compare(Object arg0, Object arg1)
    {
        return ((String)arg0).compareTo((String)arg1);
    }
}
