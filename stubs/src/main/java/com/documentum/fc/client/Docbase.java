/*
 * Stand-in for a Documentum repository (a docbase), which cannot be had here: it lives in memory, one
 * per docbase name in the JVM, and serves as the session that DfClient opens on it. It holds typed
 * objects, the types (built-in ones and those made by "create type"), and registered tables, which
 * the host fills with insertRow.
 */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Docbase implements IDfSession {
	private static final Map<String, Docbase> DOCBASES = new HashMap<String, Docbase>();

	/** An object type: its name, its supertype and all its attributes, inherited ones included. */
	static final class Type {
		final String name;
		final Type supertype;
		final Set<String> attributes = new HashSet<String>();

		Type(String name, Type supertype, List<String> ownAttributes) {
			this.name = name;
			this.supertype = supertype;
			if (supertype != null)
				attributes.addAll(supertype.attributes);
			attributes.addAll(ownAttributes);
		}

		boolean isA(String typeName) {
			for (Type type = this; type != null; type = type.supertype)
				if (type.name.equals(typeName))
					return true;
			return false;
		}
	}

	private final int number;
	private int lastId;
	String owner;
	private final Map<String, Type> types = new HashMap<String, Type>();
	private final Map<String, DfObject> objects = new LinkedHashMap<String, DfObject>();
	private final Map<String, Set<String>> tableColumns = new HashMap<String, Set<String>>();
	private final Map<String, List<Map<String, Object>>> tableRows = new HashMap<String, List<Map<String, Object>>>();

	private Docbase(int number) {
		this.number = number;
		builtIn("dm_sysobject", null, "r_object_id", "r_object_type", "object_name", "i_folder_id", "a_content_type");
		builtIn("dm_document", "dm_sysobject");
		builtIn("dm_folder", "dm_sysobject", "r_folder_path");
		builtIn("dm_cabinet", "dm_folder");
		builtIn("dm_user", null, "r_object_id", "r_object_type", "user_name", "user_address");
	}

	private void builtIn(String name, String supertype, String... attributes) {
		types.put(name, new Type(name, types.get(supertype), Arrays.asList(attributes)));
	}

	/** The docbase of that name, made empty on first use. */
	public static synchronized Docbase get(String docbaseName) {
		Docbase docbase = DOCBASES.get(docbaseName);
		if (docbase == null) {
			docbase = new Docbase(DOCBASES.size() + 1);
			DOCBASES.put(docbaseName, docbase);
		}
		return docbase;
	}

	/**
	 * The host's call that loads one row into a registered table, as the database behind the docbase
	 * would be loaded; values are strings or IDfTime, and columns left out stay empty.
	 */
	public void insertRow(String tableName, Map<String, ?> values) throws DfException {
		Map<String, Object> row = new HashMap<String, Object>();
		for (String column : columns(tableName))
			row.put(column, null);
		for (Map.Entry<String, ?> value : values.entrySet()) {
			if (!row.containsKey(value.getKey()))
				throw new DfException("No column " + value.getKey() + " in " + tableName);
			row.put(value.getKey(), value.getValue());
		}
		tableRows.get(tableName).add(row);
	}

	public IDfPersistentObject getObjectByQualification(String qualification) throws DfException {
		IDfId id = getIdByQualification(qualification);
		return id.isNull() ? null : getObject(id);
	}

	public IDfId getIdByQualification(String qualification) throws DfException {
		List<Map<String, Object>> rows = query("select r_object_id from " + qualification);
		return new DfId(rows.isEmpty() ? null : (String) rows.get(0).get("r_object_id"));
	}

	public IDfPersistentObject getObject(IDfId objectId) throws DfException {
		DfObject object = objects.get(objectId.toString());
		if (object == null)
			throw new DfException("No object with id " + objectId);
		return object;
	}

	/** Finds folders only: nothing here asks for a document by its path. */
	public IDfSysObject getObjectByPath(String objectPath) throws DfException {
		return folderByPath(objectPath);
	}

	public IDfPersistentObject newObject(String typeName) throws DfException {
		return new DfObject(this, type(typeName));
	}

	public String getDocbaseOwnerName() {
		return owner;
	}

	List<Map<String, Object>> query(String dql) throws DfException {
		return new Dql(this, dql).run();
	}

	Type type(String typeName) throws DfException {
		Type type = types.get(typeName);
		if (type == null)
			throw new DfException("No type " + typeName);
		return type;
	}

	void createType(String typeName, List<String> attributes, String supertype) throws DfException {
		if (types.containsKey(typeName))
			throw new DfException("Type " + typeName + " exists");
		types.put(typeName, new Type(typeName, type(supertype), attributes));
	}

	void registerTable(String tableName, List<String> columns) throws DfException {
		if (tableColumns.containsKey(tableName))
			throw new DfException("Table " + tableName + " is registered");
		tableColumns.put(tableName, new HashSet<String>(columns));
		tableRows.put(tableName, new ArrayList<Map<String, Object>>());
	}

	private Set<String> columns(String tableName) throws DfException {
		Set<String> columns = tableColumns.get(tableName);
		if (columns == null)
			throw new DfException("No registered table " + tableName);
		return columns;
	}

	/** What a select reads: the rows of a registered table, or the objects of a type and its subtypes. */
	List<Object> candidates(String source) throws DfException {
		if (isTable(source))
			return new ArrayList<Object>(tableRows.get(source));
		Type type = type(source);
		List<Object> found = new ArrayList<Object>();
		for (DfObject object : objects.values())
			if (object.type.isA(type.name))
				found.add(object);
		return found;
	}

	boolean isTable(String source) {
		return tableColumns.containsKey(source);
	}

	String save(DfObject object) {
		String id = String.format("09%06x%08x", number, ++lastId);
		objects.put(id, object);
		return id;
	}

	DfObject folderByPath(String path) throws DfException {
		for (DfObject object : objects.values())
			if (object.type.isA("dm_folder") && object.getString("r_folder_path").equals(path))
				return object;
		return null;
	}
}
