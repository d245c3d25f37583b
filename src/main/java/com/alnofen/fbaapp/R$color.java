/*
 * Holds one color resource ID, for calls such as Resources.getColorStateList.
 */
package com.alnofen.fbaapp;

public final class R$color {
    public static final int eachradiobuttontextcolor=0x7f0a0000;
}
