package com.emc.solution.osa.client.helper;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.emc.solution.osa.client.dao.MasterClientData;

/** @description interface for client helper**/
public interface IClientHelper {
	
	/**
	 * Get the master client data for the given object. 
	 * @param session
	 * @param strObjectId
	 * @return MasterClientData object
	 * @throws DfException
	 */

	public MasterClientData getMasterClientData(IDfSession session,
			String strObjectId) throws DfException;
}
