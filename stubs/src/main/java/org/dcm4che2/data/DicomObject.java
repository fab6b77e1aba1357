/*
 * Stand-in for dcm4che2's DicomObject, which no registry serves: the top-level elements of a DICOM
 * data set, their values kept as text, with only the members this project calls.
 */
package org.dcm4che2.data;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DicomObject {
	private final Map<Integer, String> values = new HashMap<Integer, String>();

	public void putBytes(int tag, byte[] value) {
		values.put(tag, new String(value, StandardCharsets.ISO_8859_1));
	}

	/** The element's first value without its padding; null when the element is absent or empty. */
	public String getString(int tag) {
		String[] strings = getStrings(tag);
		return strings == null || strings.length == 0 ? null : strings[0];
	}

	/** All values of the element, which DICOM separates with backslashes; null when it is absent. */
	public String[] getStrings(int tag) {
		String value = values.get(tag);
		if (value == null)
			return null;
		if (value.trim().isEmpty())
			return new String[0];
		String[] strings = value.split("\\\\", -1);
		for (int i = 0; i < strings.length; i++)
			strings[i] = strings[i].trim();
		return strings;
	}
}
