/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfTime;

public interface IDfTypedObject {
	String getString(String attributeName) throws DfException;

	IDfTime getTime(String attributeName) throws DfException;
}
