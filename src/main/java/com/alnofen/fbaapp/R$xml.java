/*
 * Holds the single XML resource ID, prefs, for calls such as Resources.getXml or
 * addPreferencesFromResource.
 */
package com.alnofen.fbaapp;

public final class R$xml {
    public static final int prefs=0x7f040000;
}
