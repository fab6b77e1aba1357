/*
 * Stand-in for DFC's repository objects, which cannot be had here: one class serves as sysobject,
 * folder and user over the in-memory docbase. Attributes hold lists of values; an attribute that
 * the object's type lacks fails with DfException, one never set reads as "".
 */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.DfTime;
import com.documentum.fc.common.IDfId;
import com.documentum.fc.common.IDfTime;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DfObject implements IDfFolder, IDfUser {
	private final Docbase docbase;
	final Docbase.Type type;
	private final Map<String, List<Object>> values = new HashMap<String, List<Object>>();
	private String file;
	private byte[] content;

	DfObject(Docbase docbase, Docbase.Type type) {
		this.docbase = docbase;
		this.type = type;
	}

	private List<Object> values(String attributeName) throws DfException {
		if (!type.attributes.contains(attributeName))
			throw new DfException("Type " + type.name + " has no attribute " + attributeName);
		List<Object> list = values.get(attributeName);
		if (list == null) {
			list = new ArrayList<Object>();
			values.put(attributeName, list);
		}
		return list;
	}

	Object value(String attributeName) throws DfException {
		List<Object> list = values(attributeName);
		return list.isEmpty() ? null : list.get(0);
	}

	public String getString(String attributeName) throws DfException {
		return getRepeatingString(attributeName, 0);
	}

	public String getRepeatingString(String attributeName, int valueIndex) throws DfException {
		List<Object> list = values(attributeName);
		return valueIndex < list.size() && list.get(valueIndex) != null ? list.get(valueIndex).toString() : "";
	}

	public IDfTime getTime(String attributeName) throws DfException {
		Object value = value(attributeName);
		return value instanceof IDfTime ? (IDfTime) value : new DfTime(null);
	}

	private void set(String attributeName, Object value) throws DfException {
		List<Object> list = values(attributeName);
		list.clear();
		list.add(value);
	}

	public void setString(String attributeName, String value) throws DfException {
		set(attributeName, value);
	}

	public void setTime(String attributeName, IDfTime value) throws DfException {
		set(attributeName, value);
	}

	public IDfId getObjectId() throws DfException {
		return new DfId(getString("r_object_id"));
	}

	public String getObjectName() throws DfException {
		return getString("object_name");
	}

	public void setObjectName(String objectName) throws DfException {
		setString("object_name", objectName);
	}

	public void link(String folderSpec) throws DfException {
		DfObject folder = docbase.folderByPath(folderSpec);
		if (folder == null)
			throw new DfException("No folder " + folderSpec);
		values("i_folder_id").add(folder.getString("r_object_id"));
	}

	public IDfId getFolderId(int index) throws DfException {
		return new DfId(getRepeatingString("i_folder_id", index));
	}

	public void setContentType(String contentType) throws DfException {
		setString("a_content_type", contentType);
	}

	public void setFile(String fileName) {
		file = fileName;
	}

	public long getContentSize() {
		return content == null ? 0 : content.length;
	}

	/** Imports the file set with setFile, gives a new object its id, and a folder its path. */
	public void save() throws DfException {
		if (file != null) {
			try {
				content = Files.readAllBytes(Paths.get(file));
			} catch (IOException e) {
				throw new DfException("Cannot import " + file + ": " + e);
			}
			file = null;
		}
		// In DFC, newObject already gives the object its r_object_id. This stub leaves the id
		// empty until the first save assigns one.
		if (getObjectId().isNull()) {
			setString("r_object_type", type.name);
			setString("r_object_id", docbase.save(this));
		}
		if (type.isA("dm_folder")) {
			// In DFC, a folder linked into several folders gets one r_folder_path per parent. This
			// stub builds a single path, and only under the first parent.
			IDfId parentId = getFolderId(0);
			String parentPath = parentId.isNull() ? "" : docbase.getObject(parentId).getString("r_folder_path");
			setString("r_folder_path", parentPath + "/" + getObjectName());
		}
	}

	/** Whether the object is linked into the folder with that path, or anywhere below it with descend. */
	boolean isIn(String path, boolean descend) throws DfException {
		for (Object folderId : values("i_folder_id")) {
			String folderPath = docbase.getObject(new DfId((String) folderId)).getString("r_folder_path");
			if (folderPath.equals(path) || descend && folderPath.startsWith(path + "/"))
				return true;
		}
		return false;
	}
}
