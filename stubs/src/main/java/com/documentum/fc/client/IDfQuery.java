/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfQuery {
	int DF_READ_QUERY = 0;

	void setDQL(String dqlStatement);

	IDfCollection execute(IDfSession session, int queryType) throws DfException;
}
