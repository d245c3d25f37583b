/*
 * Serializable record of one ROM entry, as filled in by RomInfoParser.
 */
package com.alnofen.fbaapp;

import java.io.Serializable;

public class RomInfo implements Serializable {
	public String id;
	public String name;
	public String board;
	public String category;
	public int boardType;
	public int romType;
}
