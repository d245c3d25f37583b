package com.alnofen.newinput;

import com.alnofen.fbaapp.AppConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An ini file as a list of IniSection in file order; keys before the first header belong to the
 * section "[<sectionless!>]". A missing file, or a null path, gives an empty ini.
 */
public class IniFile {
	private final String path;
	private final ArrayList<IniSection> sections = new ArrayList<IniSection>();
	/**
	 * byName keeps the first section with each name. Later duplicates stay in sections and are
	 * saved, but cannot be looked up.
	 */
	private final LinkedHashMap<String, IniSection> byName = new LinkedHashMap<String, IniSection>();

	public IniFile(String path) {
		this.path = path;
		// With a null path nothing is read, and save does nothing either.
		if (path == null)
			return;
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			// Each IniSection reads from the shared reader and reports the next header in
			// nextSection; null ends the loop.
			IniSection section = add(new IniSection("[<sectionless!>]", reader));
			while (section.nextSection != null)
				section = add(new IniSection(section.nextSection, reader));
		} catch (IOException e) {
			// missing or unreadable: empty
		}
	}

	private IniSection add(IniSection section) {
		sections.add(section);
		if (!byName.containsKey(section.name))
			byName.put(section.name, section);
		return section;
	}

	/** Null when the section or the key is absent. */
	public String getValue(String section, String key) {
		IniSection s = byName.get(section);
		return s == null ? null : s.getValue(key);
	}

	public void setValue(String section, String key, String value) {
		IniSection s = byName.get(section);
		if (s == null)
			s = add(new IniSection(section));
		s.setValue(key, value);
	}

	public String[] getSectionNames() {
		// Names come in first-seen file order, with no duplicates.
		return byName.keySet().toArray(new String[byName.size()]);
	}

	public IniSection getSection(String name) {
		return byName.get(name);
	}

	/** Writes every section back in order, comments included. */
	public void save() {
		if (path == null)
			return;
		try (FileWriter out = new FileWriter(path)) {
			for (IniSection section : sections)
				section.save(out);
		} catch (IOException e) {
			// Failures are only logged, and the sections in memory stay as they are.
			AppConfig.log("cannot save " + path + ": " + e.getMessage());
		}
	}

	/** The file is read whole in the constructor, so there is nothing left open. */
	public void close() {
	}
}
