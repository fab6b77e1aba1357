package com.emc.solution.common.util;

import com.documentum.fc.client.DfQuery;
import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfQuery;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.DfLogger;

import org.apache.log4j.Logger;

/** Common DFC calls shared by the helpers. */
public class DfcCommon {
	private final Logger log = DfLogger.getLogger(this);

	public IDfCollection executeQuery(StringBuffer dql, int queryType, IDfSession session) throws DfException {
		IDfQuery query = new DfQuery();
		query.setDQL(dql.toString());
		log.debug("Executing " + dql);
		return query.execute(session, queryType);
	}

	/**
	 * Returns the r_object_id of each object of the type (subtypes too) in the folder, or anywhere
	 * below it when includeSubfolders is true.
	 */
	public IDfCollection getFolderContentIdByTypeAndFolderId(IDfSession session, String strFolderId,
			String strType, boolean includeSubfolders) throws DfException {
		StringBuffer buff = new StringBuffer();
		buff.append("select r_object_id from ").append(strType);
		buff.append(" where folder(id('").append(strFolderId.replace("'", "''")).append("')");
		if (includeSubfolders)
			buff.append(", descend");
		buff.append(")");
		return executeQuery(buff, IDfQuery.DF_READ_QUERY, session);
	}

	public IDfSysObject getExistingObjectByID(String strObjectId, IDfSession session) throws DfException {
		return (IDfSysObject) session.getObject(new DfId(strObjectId));
	}

	/** Returns the folder that holds the object: the first folder it is linked into. */
	public IDfSysObject getFolderByDocumentID(String strObjectId, IDfSession session) throws DfException {
		return (IDfSysObject) session.getObject(getExistingObjectByID(strObjectId, session).getFolderId(0));
	}
}
