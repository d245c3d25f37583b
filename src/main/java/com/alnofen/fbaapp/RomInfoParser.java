/*
 * Reads a ROM list XML stream into a map from ROM name to RomInfo using a pull parser. A rom start
 * tag begins a new RomInfo and takes its ID attribute, and name, board and catogary child tags
 * fill its fields. The closing rom tag derives the board and ROM types and stores the entry,
 * keeping the first entry for each name. The stream is closed on both the normal and the error
 * path, and any exception makes the result null.
 */
package com.alnofen.fbaapp;

import android.util.Xml;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class RomInfoParser {
	public static HashMap<String, RomInfo> parseRomList(InputStream xml) {
		XmlPullParser parser = Xml.newPullParser();
		// Stays null until START_DOCUMENT is seen.
		HashMap<String, RomInfo> romInfos = null;
		try {
			parser.setInput(xml, "UTF-8");
			int eventType = parser.getEventType();
			RomInfo romInfo = null;
			for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				default:
					break;
				case XmlPullParser.START_DOCUMENT:
					romInfos = new HashMap<String, RomInfo>();
					break;

				case XmlPullParser.START_TAG:
					final String tagName = parser.getName();
					if (tagName.equalsIgnoreCase("rom")) {
						romInfo = new RomInfo();
						romInfo.id = parser.getAttributeValue(null, "ID");
					} else {
						// Child tags that appear outside a rom element are ignored.
						if (romInfo != null) {
							if (tagName.equalsIgnoreCase("name")) {
								romInfo.name = parser.nextText();
							}
							if (tagName.equalsIgnoreCase("board")) {
								romInfo.board = parser.nextText();
							}
							if (tagName.equalsIgnoreCase("catogary")) {
								romInfo.category = parser.nextText();
							}
						}
					}

					break;

				case XmlPullParser.END_TAG:
					if ((parser.getName().equalsIgnoreCase("rom"))
							&& (romInfo != null)) {
						romInfo.boardType = AppConfig.getBoardType(romInfo.board);
						// A category holding the literal text "null" gets romType 5; any other
						// value is parsed as an integer and mapped through AppConfig.getRomType.
						if (romInfo.category.equalsIgnoreCase("null"))
							romInfo.romType = 5;
						else
							romInfo.romType = AppConfig.getRomType(Integer
									.valueOf(romInfo.category).intValue());
						// the first entry for a name wins
						if (romInfos.get(romInfo.name) == null)
							romInfos.put(romInfo.name, romInfo);
						romInfo = null;
					}
					break;
				}
			}
			xml.close();
		} catch (Exception e) {
			e.printStackTrace();
			romInfos = null;
			try {
				xml.close();
			} catch (java.io.IOException e2) {
				e2.printStackTrace();
			}
		}
		return romInfos;
	}

}
