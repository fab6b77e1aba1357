package com.emc.solution.osa.service;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.emc.solution.osa.data.MasterData;

/**
 * This is a service interface to create the folder hierarchy for orders and images.
 */
public  interface IManageObjectHierarchy {
	
	public String createHierarchyForOrder(MasterData masterData, IDfSession session) throws DfException;
	public String createHierarchyForImage(MasterData masterData, IDfSession session) throws DfException;
}
