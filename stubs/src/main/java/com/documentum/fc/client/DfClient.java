/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.IDfLoginInfo;

public class DfClient implements IDfClient {
	public static IDfClient getLocalClient() {
		return new DfClient();
	}

	/** Opens a session on the in-memory docbase of that name; its first user becomes the docbase owner. */
	public IDfSession newSession(String docbaseName, IDfLoginInfo loginInfo) {
		Docbase docbase = Docbase.get(docbaseName);
		if (docbase.owner == null)
			docbase.owner = loginInfo.getUser();
		return docbase;
	}
}
