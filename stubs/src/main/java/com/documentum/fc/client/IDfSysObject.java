/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfSysObject extends IDfPersistentObject {
	String getObjectName() throws DfException;

	void setObjectName(String objectName) throws DfException;

	void link(String folderSpec) throws DfException;

	IDfId getFolderId(int index) throws DfException;

	void setContentType(String contentType) throws DfException;

	void setFile(String fileName) throws DfException;

	long getContentSize() throws DfException;
}
