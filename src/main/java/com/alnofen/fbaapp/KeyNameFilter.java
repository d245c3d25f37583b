package com.alnofen.fbaapp;

/**
 * Two-way string test used for key name matching.
 */
public interface KeyNameFilter {
    boolean accepts(String value);
    boolean excludes(String value);
}
