/*
 * Holds the two menu resource IDs that MenuInflater.inflate accepts.
 */
package com.alnofen.fbaapp;

public final class R$menu {
    public static final int game_options_menu=0x7f0b0000;
    public static final int main_options_menu=0x7f0b0001;
}
