/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

public class DfId implements IDfId {
	public static final String NULL_ID = "0000000000000000";
	private final String id;

	public DfId(String id) {
		this.id = id == null ? NULL_ID : id;
	}

	public boolean isNull() {
		return id.isEmpty() || NULL_ID.equals(id);
	}

	public String toString() {
		return id;
	}
}
