/*
 * Collects the r_object_id of each osa_folder_study object that DfcCommon returns for an order
 * folder, with the subfolder flag set, in collection order. The collection is closed in finally,
 * and a DfException from the query or the iteration is printed and followed by a new DfException.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class StudyHelper 
{
	DfcCommon dfcCommon = new DfcCommon();
	private final Logger log = DfLogger.getLogger(this);
	
	public List<String> getStudyListFromOrderFolderId(IDfSession session,String strOrderFolderId) throws DfException
	{
		List<String> studyList = new LinkedList<String>();
		IDfCollection coll = null;
		try
		{
			coll = dfcCommon.getFolderContentIdByTypeAndFolderId(session, strOrderFolderId, "osa_folder_study", true);
			while (coll.next())
			{
				studyList.add(coll.getString("r_object_id"));
			}
		}
		catch(DfException e)
		{
			e.printStackTrace();
			throw new DfException();
		}
		finally
		{
			if (coll != null)
				coll.close();
		}
		log.info("retuning list");
		return studyList;
	}
}
