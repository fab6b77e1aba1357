/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;
import com.documentum.fc.common.IDfTime;

public interface IDfPersistentObject extends IDfTypedObject {
	IDfId getObjectId() throws DfException;

	String getRepeatingString(String attributeName, int valueIndex) throws DfException;

	void setString(String attributeName, String value) throws DfException;

	void setTime(String attributeName, IDfTime value) throws DfException;

	void save() throws DfException;
}
