/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfLoginInfo;

public interface IDfClient {
	IDfSession newSession(String docbaseName, IDfLoginInfo loginInfo) throws DfException;
}
