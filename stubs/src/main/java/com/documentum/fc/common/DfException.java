/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

public class DfException extends Exception {
	private static final long serialVersionUID = 1L;

	public DfException() {
		super();
	}

	public DfException(String message) {
		super(message);
	}
}
