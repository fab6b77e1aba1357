/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfSession {
	IDfPersistentObject getObjectByQualification(String qualification) throws DfException;

	IDfId getIdByQualification(String qualification) throws DfException;

	IDfPersistentObject getObject(IDfId objectId) throws DfException;

	IDfSysObject getObjectByPath(String objectPath) throws DfException;

	IDfPersistentObject newObject(String typeName) throws DfException;

	String getDocbaseOwnerName() throws DfException;
}
