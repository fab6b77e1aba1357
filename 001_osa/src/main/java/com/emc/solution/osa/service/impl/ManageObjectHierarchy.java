package com.emc.solution.osa.service.impl;

import com.documentum.fc.client.DfServiceException;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCreate;
import com.emc.solution.osa.data.MasterData;
import com.emc.solution.osa.service.IManageObjectHierarchy;

/**
 * This class is used to create object hierarchy based on order number and
 * modality.
 * 
 */
public class ManageObjectHierarchy implements IManageObjectHierarchy {

	
	String strRepositoryName = null;
	DfcCreate dfcCreate = null;
	IDfSession session = null;

	public ManageObjectHierarchy() {
		super();
	}

	public String getVersion() {
		return "2.0";
	}

	/**
	 * This method creates the hierarchy of documents in incoming assets.
	 * 
	 * @param masterData
	 *            The data that has all the details.
	 * @param session
	 *            The session.
	 * @return The link location of the order folder's content.
	 */
	public String createHierarchyForOrder(MasterData masterData, IDfSession session) throws DfException {
		
		this.session = session;
		
		IDfSysObject sysObject = null;
		
		dfcCreate = new DfcCreate();
		strRepositoryName = masterData.getRepositoryName();
		System.out.println("Repository name in SBO "+strRepositoryName);

		sysObject = handleFolderCreation(masterData.getPatientData());
		
		
		System.out.println("*********" + sysObject.getObjectName());
		masterData.getEpisodeData().setLinkLocation(getNextLinkLocation(masterData.getPatientData().getLinkLocation(), sysObject.getObjectName()));
		sysObject = handleFolderCreation(masterData.getEpisodeData());
		
		System.out.println("** Episode " + sysObject.getObjectName());
		masterData.getOrderData().setLinkLocation(getNextLinkLocation(masterData.getEpisodeData().getLinkLocation(), sysObject.getObjectName()));
		
		sysObject = handleFolderCreation(masterData.getOrderData());
		
		return getNextLinkLocation(masterData.getOrderData().getLinkLocation(), sysObject.getObjectName());
	}

	public String createHierarchyForImage(MasterData masterData, IDfSession session) throws DfException {
		
		this.session = session;
		dfcCreate = new DfcCreate();
		IDfSysObject sysObject = null;
		
		System.out.println("%%%");
		strRepositoryName = masterData.getRepositoryName();
		System.out.println("strRepositoryName");
		sysObject = handleFolderCreation(masterData.getModalityData());
		masterData.getStudyData().setLinkLocation(getNextLinkLocation(masterData.getModalityData().getLinkLocation(), sysObject.getObjectName()));
		
		System.out.println("Modality Created");
		sysObject = handleFolderCreation(masterData.getStudyData());
		masterData.getSeriesData().setLinkLocation(getNextLinkLocation(masterData.getStudyData().getLinkLocation(), sysObject.getObjectName()));
		
		System.out.println("Study Created");
		sysObject = handleFolderCreation(masterData.getSeriesData());
		
		System.out.println("Series Created");
		
		return getNextLinkLocation(masterData.getSeriesData().getLinkLocation(), sysObject.getObjectName());
	}

	/**
	 * This method simply concatenates the second string to the first one.
	 * 
	 * @param strCurrentLinkLocation
	 *            The current link location.
	 * @param strObjectName
	 *            The object name to be appended.
	 * @return The resulting link location string.
	 */
	private String getNextLinkLocation(String strCurrentLinkLocation, String strObjectName) {
		return strCurrentLinkLocation + "/" + strObjectName;
	}

	private IDfSysObject handleFolderCreation(ObjectData objectData) throws DfException {
		IDfSysObject sysObject = null;
		IDfId id = null;
		try {

			
			System.out.println("strRepositoryName " + strRepositoryName);
			System.out.println("Session is " + objectData.getObjectName());
			id = session.getIdByQualification(getQueryToCheckFolderExistance(objectData.getObjectName(), objectData.getLinkLocation()
					).toString());
			System.out.println("ID is " + id.isNull());
			if (id.isNull()) {
				System.out.println("Before Create " + session);
				sysObject = dfcCreate.createObject(objectData,
						session);

			}
			if (!id.isNull()) {
				sysObject = (IDfSysObject) session.getObject(id);
			}
		} catch (DfServiceException e) {
			e.printStackTrace();
			throw e;
		} catch (DfException e) {
			e.printStackTrace();
			throw e;
		}
		return sysObject;

	}

	/**
	 * This function generates the query to check the repeatability of the
	 * folder.
	 * 
	 * @param strObjectName
	 *            The name of the object.
	 * @param strLinkLocation
	 *            The link location.
	 * @return The constructed query.
	 */
	private StringBuffer getQueryToCheckFolderExistance(String strObjectName,
			String strLinkLocation) {

		StringBuffer buff = new StringBuffer();
		buff.append("dm_folder where object_name = '");
		// single quotes are doubled so the values stay inside the DQL literals
		buff.append(String.valueOf(strObjectName).replace("'", "''"));
		buff.append("' and folder('");
		buff.append(String.valueOf(strLinkLocation).replace("'", "''"));
		buff.append("')");
		System.out.println("Query to check folder Exi " + buff.toString());
		return buff;
	}

}
