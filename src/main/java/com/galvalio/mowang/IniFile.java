/*
 * Parses INI text into a map of sections, each mapping keys to values, which getString looks up
 * with a default.
 */
package com.galvalio.mowang;

import java.util.HashMap;

/**
 * INI文本：[section] 与 key=value 行，忽略空行及 ; # 注释
 */
public class IniFile
{
	private HashMap<String, HashMap<String, String>> sections = new HashMap<String, HashMap<String, String>>();

	public void open_string(String text) throws Exception
	{
		HashMap<String, String> section = null;
		for (String line : text.split("\r?\n"))
		{
			line = line.trim();
			int eq = line.indexOf('=');
			if (line.isEmpty() || line.startsWith(";") || line.startsWith("#"))
			{
				continue;
			}
			else if (line.startsWith("[") && line.endsWith("]"))
			{
				// A repeated header returns the existing map, so the two sections' keys merge and
				// a later duplicate key overwrites the earlier one.
				section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(), k -> new HashMap<String, String>());
			}
			else if (section != null && eq > 0)
			{
				section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
			else
			{
				// Reached by a key line before any section, or by a line with no '=' after its
				// first character, such as "price 6" or "=x".
				throw new Exception("IniFile parse error at line: " + line);
			}
		}
	}

	public String getString(String section, String key, String def)
	{
		HashMap<String, String> values = sections.get(section);
		// The containsKey check lets "k=" give an empty string rather than def.
		return values != null && values.containsKey(key) ? values.get(key) : def;
	}
}
