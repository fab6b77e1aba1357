/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfTime;
import com.documentum.fc.common.IDfTime;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DfQuery implements IDfQuery {
	private String dql;

	public void setDQL(String dqlStatement) {
		this.dql = dqlStatement;
	}

	/** Runs the statement on the in-memory docbase behind the session; the query type makes no difference there. */
	public IDfCollection execute(IDfSession session, int queryType) throws DfException {
		return new Collection(((Docbase) session).query(dql));
	}

	/** The rows of a result, each a map of the selected attribute or column names to their values. */
	private static class Collection implements IDfCollection {
		private final Iterator<Map<String, Object>> rows;
		private Map<String, Object> row;

		Collection(List<Map<String, Object>> rows) {
			this.rows = rows.iterator();
		}

		public boolean next() {
			row = rows.hasNext() ? rows.next() : null;
			return row != null;
		}

		public void close() {
		}

		private Object value(String attributeName) throws DfException {
			if (row == null || !row.containsKey(attributeName))
				throw new DfException("No attribute " + attributeName + " in the current row");
			return row.get(attributeName);
		}

		public String getString(String attributeName) throws DfException {
			Object value = value(attributeName);
			return value == null ? "" : value.toString();
		}

		public IDfTime getTime(String attributeName) throws DfException {
			Object value = value(attributeName);
			return value instanceof IDfTime ? (IDfTime) value : new DfTime(null);
		}
	}
}
