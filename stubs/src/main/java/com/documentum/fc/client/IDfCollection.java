/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfCollection extends IDfTypedObject {
	boolean next() throws DfException;

	void close() throws DfException;
}
