/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

/** The stand-in repository does no authentication, so only the user name is kept. */
public class DfLoginInfo implements IDfLoginInfo {
	private final String user;

	public DfLoginInfo(String user, String password) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}
}
