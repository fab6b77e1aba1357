package com.emc.solution.osa.client;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.osa.client.dao.MasterClientData;
import com.emc.solution.osa.client.helper.IClientHelper;
import com.emc.solution.osa.client.helper.impl.ClientHelper;

import org.apache.log4j.Logger;

/** @description This class is used to create master client data object **/
public class ClientManager {
	/** Create instance for logging */
	private final Logger log = DfLogger.getLogger(this);
	/**
	 * This method is used to create client master data object
	 * 
	 * @throws DfException
	 */
	public MasterClientData getMasterClientData(IDfSession session,
			String strObjectId) throws DfException {
		MasterClientData masterClientData = null;
		IClientHelper clientHelper = new ClientHelper();
		log.info("Client Helper " + clientHelper);
		masterClientData = clientHelper.getMasterClientData(session,
				strObjectId);
		log.info("MatsreCl " + masterClientData);
		return masterClientData;
	}

}
