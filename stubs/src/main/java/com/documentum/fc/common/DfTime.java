/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

import java.util.Date;

public class DfTime implements IDfTime {
	private final Date date;

	public DfTime(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public String toString() {
		return String.valueOf(date);
	}
}
