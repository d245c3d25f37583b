/*
 * Reads one INI section line by line from a reader and keeps every kept line in order, so save
 * writes the section back with its comments and blank lines. The entries map points at the same
 * IniEntry objects as those lines, so getValue and setValue act on what save will write. Reading
 * stops at the next header, whose name is stored in nextSection so the caller can read on, or at
 * the first line it cannot parse. setValue changes an existing entry in place or appends a new
 * line at the end.
 */
package com.alnofen.newinput;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class IniSection {
	HashMap<String, IniEntry> entries = new HashMap<String, IniEntry>();
	private LinkedList<IniLine> lines = new LinkedList<IniLine>();
	public String name = null;
	
	/**
	 * Name of the header that ended reading; it stays null if the input ran out or stopped at
	 * another kind of line.
	 */
	String nextSection = null;
	
	public IniSection(String name) {
		// An empty name or the "[<sectionless!>]" placeholder writes no header line; this is used
		// for text before any header.
		if (!TextUtils.isEmpty(name) && !name.equals("[<sectionless!>]")) {
			this.lines.add(new IniLine(IniLine.TYPE_NAME, "[" + name + "]\n", null));
		} 
		this.name = name;
	}
	
	public IniSection(String name, BufferedReader br) {
		if (!TextUtils.isEmpty(name) && !name.equals("[<sectionless!>]")) {
			this.lines.add(new IniLine(IniLine.TYPE_NAME, "[" + name + "]\n", null));
		} 
		this.name = name;
		if (br==null) return;
		
		
        
        String k, v, line, rawLine;
        
        try {
            while ((rawLine = br.readLine()) != null) {
               

	        // trim surrounding white space
	        line = rawLine.trim();
	        
	        // Blank lines are kept as comment-type lines so the layout survives a save.
	        if (line.length()<1) {
	        	lines.add(new IniLine(IniLine.TYPE_COMMENTS, rawLine + "\n", null));
	        	continue;
	        }

	        // keep comment lines as they are
	        if (line.substring(0, 1).equals("#") ||
	            line.substring(0, 1).equals(";")  ||
	            (line.length() > 1 && line.substring(0, 2).equals("//"))) {
	        	
	        	lines.add(new IniLine(IniLine.TYPE_COMMENTS, rawLine + "\n", null));
	        	continue;
	        }

	        // A line without '=' ends this section, whether it is a header or stray text; its name
	        // is kept in nextSection.
	        if (!line.contains("=")) {
	        	// process a section
	        	if (!line.contains("[")
	        			|| line.length() < 3
	        			|| !line.contains("]")
	        			) break;
	        	
	        	int i = line.indexOf('[');
	        	int j = line.indexOf(']');
	        	
	        	// Needs at least one character between the brackets before a name is taken; either
	        	// way, reading stops here.
	        	if (j>i+1 && i!=-1 && j!=-1) {
	        		nextSection = line.substring(i+1, j).trim();
	        	}

	        	break;
	        	
	        }

	        // process an entry
        	int i = line.indexOf('=');
        	// A '=' in the first position means there is no key, so reading stops.
        	if (i<1) break;

        	
        	// an entry without a value is skipped
        	if (i >= line.length()-1) {
        		continue;
        	}

        	k = line.substring(0,i).trim();
        	if (k.length()<1) break;

        	i++;
        	v = line.substring(i, line.length()).trim();
        	   
        	// A value of only spaces trims to empty and is dropped the same way.
        	if (v.length()<=0) continue;

            IniEntry entryExisting = entries.get(k);

            // For a repeated key the later value wins, and only the first line is kept. "a=1" then
            // "a=2" saves as a single "a=2" where the first line was.
            if (entryExisting!=null) {
            	entryExisting.value = v;
            	continue;
            }


            IniEntry entry = new IniEntry(k, v);
            this.lines.add(new IniLine(IniLine.TYPE_KEYVALUE, rawLine + "\n", entry));

            entries.put(k, entry);

        }
        } catch (IOException e) {
}

	}	
	
	public String getValue(String key) {
		// Returns null for an empty key or a key that is not present.
		if (entries == null || TextUtils.isEmpty(key)) return null;
		IniEntry entry = entries.get(key);
		return entry==null ? null : entry.value;
	}

	public void save(FileWriter out) throws IOException {
		for (IniLine line : lines) {
			if (line==null) continue;
			line.write(out);
		}
		
	}

	public void setValue(String key, String value) {
		IniEntry existingEntry = entries.get(key);
		
        if (existingEntry==null) {
        	// A new key with an empty value is not added; an existing key is updated to any value.
        	if (TextUtils.isEmpty(value)) return;
        	IniEntry entry = new IniEntry(key, value);
        	// New keys go at the end of the section, after any comments.
        	lines.add(new IniLine(IniLine.TYPE_KEYVALUE, key + "=" + value + "\n", entry));
        	entries.put(key, entry);
        } else {
        	existingEntry.value = value;
        }
	}

}
