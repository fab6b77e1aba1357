package com.emc.solution.osa.client.helper.impl;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfUser;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.osa.client.dao.MasterClientData;
import com.emc.solution.osa.client.helper.IClientHelper;
import com.emc.solution.osa.common.FaxHelper;
import com.emc.solution.osa.common.ModalitHelper;
import com.emc.solution.osa.common.OrderHelper;
import com.emc.solution.osa.common.OsaHelper;
import com.emc.solution.osa.common.PatientDataHelper;
import com.emc.solution.osa.common.ReportHelper;
import com.emc.solution.osa.common.SeriesHelper;
import com.emc.solution.osa.common.exception.RecordNotFoundException;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * @description This class helps in creating the client master data client
 *              object
 **/
public class ClientHelper implements IClientHelper {

	/** Create instance for logging */
	private final Logger log = DfLogger.getLogger(this);

	/** instance of DFC commons */
	DfcCommon dfcCommon = null;
	/** instance of master client data object */
	private MasterClientData masterClientData = null;
	/** instance for session */
	private IDfSession session = null;

	/** instance for report helper */
	private ReportHelper reportHelper = null;
	/** instance for patient data helper */
	private PatientDataHelper patientHelper = null;
	/** instance for osa helper */
	private OsaHelper osaHelper = null;
	/** instance for order helper */
	private OrderHelper orderHelper = null;
	/** instance for modality helpr */
	private ModalitHelper modalityHelper = null;
	/** instance for series helper */
	private SeriesHelper seriesHelper = null;
	/** instance for fax helper */
	FaxHelper faxHelper = null;

	/**
	 * This method is used to create client master data based on selcted order
	 * 
	 * @throws DfException
	 */
	public MasterClientData getMasterClientData(IDfSession session,
			String strObjectId) throws DfException {
		initParams(session, strObjectId);

		// populate order data
		populateOrderData();
		log.info("Order data populated");

		// populate Patient data
		populatePatientData();
		log.info("Patient Data populated");

		// populate physician data
		try {
			populatePhysicianData();
		} catch (RecordNotFoundException e) {
			handlePhysicianNotFoundException();
		}
		log.info("Physician data populated");

		// populate modality data
		populateModalityData();
		log.info("Modality data populated");

		// populate study data
		populateStudyData();
		log.info("Study data populated");

		// populate series data
		populateSeriesData();
		log.info("Series data populated");

		// populate image data
		populateImageData();
		log.info("Image data populated");

		setReportListForOrder();

		setFaxOrderId();

		return masterClientData;

	}

	private void initParams(IDfSession session, String strObjectId)
			throws DfException {
		dfcCommon = new DfcCommon();
		log.info("dfcCommos created");
		this.session = session;
		masterClientData = new MasterClientData();

		log.info("masterClientData " + masterClientData);

		System.out.println("Object id is " + strObjectId);
		masterClientData.setSysObject(dfcCommon.getExistingObjectByID(
				strObjectId, this.session));

		/** create the helpers **/
		reportHelper = new ReportHelper();
		patientHelper = new PatientDataHelper();
		osaHelper = new OsaHelper();
		orderHelper = new OrderHelper();
		modalityHelper = new ModalitHelper();
		seriesHelper = new SeriesHelper();
		faxHelper = new FaxHelper();

	}

	/**
	 * This method is used to add the patient data to master client data object
	 * 
	 * @throws DfException
	 */
	private void populatePatientData() throws DfException {

		masterClientData.setPatientData(patientHelper
				.getPatientDataFromPatientId(
						masterClientData.getSysObject().getString(
								"osa_patient_id"), session));
		log.info("Patient Data Object set to ClientMasterData ");

	}

	/**
	 * This method is used to add the physician data to the master client data
	 * object
	 * 
	 * @throws DfException
	 */

	private void populatePhysicianData() throws DfException {
		masterClientData.setPhysicianMap(osaHelper.getPhysicianData(session,
				masterClientData.getSysObject().getString(
						"osa_accession_number")));
		log.info("Physician Data populated");
	}

	/**
	 * This method is used to add the order folder object to master client data
	 * object
	 * 
	 * @throws DfException
	 */
	private void populateOrderData() throws DfException {
		masterClientData.setOrderFolderId(osaHelper
				.getOrderFolderFromOrderNumber(
						masterClientData.getSysObject().getString(
								"osa_accession_number"), session).getObjectId()
				.toString());
		log.info("OrderFolder Object Id is set to master Cliednt Data object");
	}

	/**
	 * This method is used to add the modality data to master client data object
	 * 
	 * @throws DfException
	 */

	private void populateModalityData() throws DfException {
		masterClientData.setModalityMap(orderHelper.getModalityMap(session,
				masterClientData.getOrderFolderId()));
		log.info("Modality added");
	}

	/**
	 * This method is used to add the study data to master client data object
	 * 
	 * @throws DfException
	 */
	private void populateStudyData() throws DfException {
		masterClientData
				.setStudyModalityMap(modalityHelper.getStudyFromModality(
						session, masterClientData.getModalityMap()));
		log.info("Stydy data has been set to the master client data");
	}

	/**
	 * This method is used to add the series data to master client data object
	 * 
	 * @throws DfException
	 */

	private void populateSeriesData() throws DfException {
		masterClientData.setSeriesMap(seriesHelper.getStudySeriesMap(session,
				masterClientData.getOrderFolderId()));
		log.info("Series Map is set");
	}

	/**
	 * This method is used to add the image data to master client data object
	 * 
	 * @throws DfException
	 */
	private void populateImageData() throws DfException {
		masterClientData.setImageMap(seriesHelper.getSeriesImageMap(session,
				masterClientData.getOrderFolderId()));
		log.info("Image Map is set");
	}

	/**
	 * This method is used to set the report list for the master client data
	 * object
	 * 
	 * @throws DfException
	 */

	private void setReportListForOrder() throws DfException {

		masterClientData.setStudyReportMap(reportHelper.getStudyReportMap(
				session, masterClientData.getOrderFolderId()));
	}

	/**
	 * This method is used to set the fax order id to master client data
	 * object
	 * 
	 * @throws DfException
	 */
	private void setFaxOrderId() throws DfException {
		masterClientData.setFaxOrderId(faxHelper
				.getFaxOrderIdFromOrderNumber(session,
						masterClientData.getOrderFolderId()));

	}

	/** This functioin is a work around which will get the doctor from the session.. if record not found 
	 * @throws DfException 
	 * */

	private void handlePhysicianNotFoundException() throws DfException {

		Map<String, String> physicianMap = new HashMap<String, String>();
		String strDocbaseOwner = session.getDocbaseOwnerName();
		log.info("Name of DocbaseOwner is " + strDocbaseOwner);
		IDfUser physician = (IDfUser) session
				.getObjectByQualification(
						" dm_user where lower(user_name) = '"
								+ strDocbaseOwner.toLowerCase() + "'");
		log.info("Query is  dm_user where lower(user_name) = '"
				+ strDocbaseOwner.toLowerCase() + "'");
		if (physician == null) {
			log.info("Physician not found in the repository");
			throw new RecordNotFoundException(getClass().getName(),
					"getPhysicianData(..)",
					"Doctor Does Not Exist In The Repository As a User");
		} else {
			physicianMap.put("osa_ref_physician_name", strDocbaseOwner);
			physicianMap
					.put("osa_ref_physician_addrs", "1 Sample Road, Exampletown, ZZ 00000");
			physicianMap.put("osa_ref_physician_fax", "555-010-0001");
			physicianMap.put("osa_ref_physician_phone", "555-010-0002");
			physicianMap
					.put("user_address", physician.getString("user_address"));
			log.info(physicianMap.get("user_address"));
			masterClientData.setPhysicianMap(physicianMap);
			log.info("Workaround completed :)");
		}

	}

}
