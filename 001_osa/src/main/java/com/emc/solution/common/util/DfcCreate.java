package com.emc.solution.common.util;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.documentum.fc.common.IDfTime;
import com.emc.solution.common.data.ObjectData;

import java.util.Map;

import org.apache.log4j.Logger;

/** Creates repository objects from their ObjectData. */
public class DfcCreate {
	private final Logger log = DfLogger.getLogger(this);

	/**
	 * Creates an object of the data's type with its name and attributes, links it into the link
	 * location, imports the file when one is set, and saves it.
	 */
	public IDfSysObject createObject(ObjectData objectData, IDfSession session) throws DfException {
		IDfSysObject sysObject = (IDfSysObject) session.newObject(objectData.getObjectType());
		sysObject.setObjectName(objectData.getObjectName());
		for (Map.Entry<String, String> entry : objectData.getStringAttributeMap().entrySet())
			sysObject.setString(entry.getKey(), entry.getValue());
		for (Map.Entry<String, IDfTime> entry : objectData.getDateAttributeMap().entrySet())
			sysObject.setTime(entry.getKey(), entry.getValue());
		if (objectData.getLinkLocation() != null)
			sysObject.link(objectData.getLinkLocation());
		if (objectData.getFileLocation() != null) {
			sysObject.setContentType(objectData.getContentType());
			sysObject.setFile(objectData.getFileLocation());
		}
		sysObject.save();
		log.info("Created " + objectData.getObjectType() + " " + objectData.getObjectName());
		return sysObject;
	}
}
