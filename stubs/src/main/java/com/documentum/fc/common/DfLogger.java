/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

import org.apache.log4j.Logger;

public final class DfLogger {
	private DfLogger() {
	}

	public static Logger getLogger(Object source) {
		return Logger.getLogger(source.getClass());
	}
}
