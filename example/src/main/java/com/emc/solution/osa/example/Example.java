/*
 * Builds the contents of one in-memory docbase, runs the project's hierarchy, ingestion and lookup
 * classes against it, and prints what ClientManager returns for the stored image. The steps must
 * run in this order. The DQL script defines the types and tables before any object or row of them
 * is made. The cabinets exist before the folder placed under OsaConstants.INCOMING_CABINET. The
 * order path from createHierarchyForOrder is needed by the modality data and the fax order linked
 * under it. The image must be stored before ClientManager is asked about its id.
 */
package com.emc.solution.osa.example;

import com.documentum.fc.client.DfClient;
import com.documentum.fc.client.Docbase;
import com.documentum.fc.client.IDfPersistentObject;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfLoginInfo;
import com.documentum.fc.common.DfTime;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.common.util.DfcCreate;
import com.emc.solution.osa.client.ClientManager;
import com.emc.solution.osa.client.dao.MasterClientData;
import com.emc.solution.osa.common.PatientDataManager;
import com.emc.solution.osa.common.util.dicom.DicomMetadata;
import com.emc.solution.osa.common.util.dicom.DicomParser;
import com.emc.solution.osa.constants.OsaConstants;
import com.emc.solution.osa.data.MasterData;
import com.emc.solution.osa.service.IManageObjectHierarchy;
import com.emc.solution.osa.service.impl.ManageObjectHierarchy;
import com.emc.solution.osa.simulate.ingestion.IngestImageToRepository;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Plays the host's part, as a Documentum installation and the program that calls these classes
 * would: opens a session on the stand-in repository, installs the schema, makes the cabinets,
 * folders and users, loads the registered tables, then runs the project's classes on them and
 * prints what ClientManager gathers. The argument names the DICOM file to store.
 */
public class Example {
	/**
	 * The session, Docbase.get and the MasterData repository name all use this one name, so the
	 * rows loaded with insertRow land in the same docbase that the session reads.
	 */
	private static final String DOCBASE = "osa";

	public static void main(String[] args) throws Exception {
		// The default path is relative to the working directory, and args[0] replaces it.
		File image = new File(args.length > 0 ? args[0] : "001_osa/src/test/resources/dicom/DOE_JANE/STUDY1/SERIES1/IMG0001.dcm");
		// This is the first session opened on the docbase, so "dmadmin" becomes its owner and the
		// value of getDocbaseOwnerName.
		IDfSession session = DfClient.getLocalClient().newSession(DOCBASE, new DfLoginInfo("dmadmin", "password"));
		// Statements are split at every semicolon, so the script must not hold one inside a quoted
		// literal.
		Scanner script = new Scanner(Example.class.getResourceAsStream("/osa_schema.dql"), "UTF-8").useDelimiter(";");
		while (script.hasNext()) {
			String statement = script.next().trim();
			// Text after the last semicolon trims to an empty statement. The stub's DQL parser
			// would reject it because it finds no select, so it is skipped.
			if (!statement.isEmpty())
				new DfcCommon().executeQuery(new StringBuffer(statement), 3, session).close();
		}
		DfcCreate dfcCreate = new DfcCreate();
		dfcCreate.createObject(data("dm_cabinet", "Patients", null), session);
		dfcCreate.createObject(data("dm_cabinet", "Incoming Assets", null), session);
		dfcCreate.createObject(data("dm_folder", "Images", OsaConstants.INCOMING_CABINET), session);
		// The stub's dm_user type throws DfException for any attribute it lacks, so
		// OSA_REF_PHYSICIAN_EMAIL must name one of its attributes.
		IDfPersistentObject physician = session.newObject("dm_user");
		physician.setString("user_name", "drsmith");
		physician.setString(OsaConstants.OSA_REF_PHYSICIAN_EMAIL, "drsmith@example.org");
		physician.save();

		// The DICOM file is parsed before the image row is loaded, because that row takes its
		// modality, both UIDs and the study date from it.
		DicomMetadata dicom = new DicomParser().getDicomMetadata(image);
		// Months in GregorianCalendar count from zero, so (1970, 0, 1) is 1 January 1970.
		DfTime birthDate = new DfTime(new GregorianCalendar(1970, 0, 1).getTime());
		Docbase docbase = Docbase.get(DOCBASE);
		// insertRow throws DfException for a column the registered table lacks, and columns left
		// out stay null.
		docbase.insertRow("dm_dbo.osa_patient_table", row("osa_patient_id", "ABCDEF", "osa_patient_name", "Doe^Jane",
				"osa_patient_sex", "F", "osa_patient_phone", "555-0199", "osa_patient_dob", birthDate));
		docbase.insertRow("dm_dbo.osa_order_table", row("osa_patient_id", "ABCDEF", "osa_accession_number", "ACC1001"));
		// The path is split into directory and name. The default path gives
		// "001_osa/src/test/resources/dicom/DOE_JANE/STUDY1/SERIES1" and "IMG0001.dcm". A bare
		// file name has a null parent.
		docbase.insertRow("dm_dbo.osa_image_table", row("osa_patient_id", "ABCDEF", "osa_patient_name", "Doe^Jane",
				"osa_accession_number", "ACC1001", "osa_image_number", "1", "osa_modality", dicom.getModality(),
				"osa_study_instance_uid", dicom.getStudyInstanceUid(), "osa_series_instance_uid", dicom.getSeriesInstanceUid(),
				"osa_study_date", new DfTime(dicom.getStudyDate()), "osa_file_location", image.getParent(),
				"osa_file_name", image.getName()));

		PatientDataManager patientDataManager = new PatientDataManager();
		// The order number is looked up by patient id "ABCDEF", so it depends on the order row
		// inserted above.
		String orderNumber = patientDataManager.getOrderNumber("ABCDEF", session);
		MasterData masterData = new MasterData();
		masterData.setRepositoryName(DOCBASE);
		masterData.setPatientData(patientDataManager.getPatientDataObject("ABCDEF", session));
		masterData.setEpisodeData(data("osa_folder_encounter", "Encounter 1", null));
		masterData.setOrderData(data("osa_folder_order", orderNumber, null, "osa_accession_number", orderNumber,
				"osa_patient_id", "ABCDEF", "osa_ref_physician_name", "DrSmith", "osa_ref_physician_phone", "555-0100"));
		IManageObjectHierarchy hierarchy = new ManageObjectHierarchy();
		// The returned path becomes the link location of the modality data and of the fax order.
		String orderPath = hierarchy.createHierarchyForOrder(masterData, session);
		masterData.setModalityData(data("osa_folder_modality", dicom.getModality(), orderPath, "osa_modality", dicom.getModality()));
		masterData.setStudyData(data("osa_folder_study", dicom.getStudyInstanceUid(), null, "osa_accession_number", orderNumber,
				"osa_modality", dicom.getModality(), "osa_study_instance_uid", dicom.getStudyInstanceUid()));
		masterData.setSeriesData(data("osa_folder_series", dicom.getSeriesInstanceUid(), null, "osa_accession_number", orderNumber,
				"osa_series_instance_uid", dicom.getSeriesInstanceUid()));
		String seriesPath = hierarchy.createHierarchyForImage(masterData, session);

		// The lambda returns the same session on every call.
		new IngestImageToRepository().start(() -> session);

		dfcCreate.createObject(data("osa_fax_order", OsaConstants.FAX_ORDER_PREFIX + orderNumber, orderPath,
				"osa_accession_number", orderNumber, "osa_patient_id", "ABCDEF"), session);
		// The series link location was set to null above and is read only after
		// createHierarchyForImage, so it holds whatever that call left there.
		dfcCreate.createObject(data("osa_medical_report", "Report " + orderNumber, masterData.getSeriesData().getLinkLocation(),
				"osa_accession_number", orderNumber), session);
		ObjectData imageData = data("osa_medical_image", image.getName(), seriesPath, "osa_patient_id", "ABCDEF",
				"osa_accession_number", orderNumber);
		imageData.setContentType("dicom");
		imageData.setFileLocation(image.getPath());
		IDfSysObject storedImage = dfcCreate.createObject(imageData, session);

		// ClientManager works from the stored image's id alone, given as a string.
		MasterClientData client = new ClientManager().getMasterClientData(session, storedImage.getObjectId().toString());
		System.out.println("=== Master client data of image " + storedImage.getObjectId() + " in " + seriesPath);
		System.out.println("order folder id:  " + client.getOrderFolderId());
		System.out.println("patient:          " + client.getPatientData().getStringAttributeMap());
		System.out.println("date of birth:    " + client.getPatientData().getDateAttributeMap().get("osa_patient_dob"));
		System.out.println("physician:        " + client.getPhysicianMap());
		System.out.println("modalities:       " + client.getModalityMap());
		System.out.println("modality studies: " + client.getStudyModalityMap());
		System.out.println("study series:     " + client.getSeriesMap());
		System.out.println("series images:    " + client.getImageMap());
		System.out.println("study reports:    " + client.getStudyReportMap());
		System.out.println("fax order id:     " + client.getFaxOrderId());
	}

	/**
	 * The varargs are read as alternating name and value pairs: ("a", "1", "b", "2") gives {a=1,
	 * b=2}. A repeated name keeps its later value. An odd count throws
	 * ArrayIndexOutOfBoundsException when the last name is reached.
	 */
	private static ObjectData data(String type, String name, String linkLocation, String... attributes) {
		ObjectData data = new ObjectData();
		data.setObjectType(type);
		data.setObjectName(name);
		data.setLinkLocation(linkLocation);
		for (int i = 0; i < attributes.length; i += 2)
			data.getStringAttributeMap().put(attributes[i], attributes[i + 1]);
		return data;
	}

	/**
	 * Pairs are read as in data(). Each key is cast to String, so a non-String key throws
	 * ClassCastException.
	 */
	private static Map<String, Object> row(Object... columns) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < columns.length; i += 2)
			row.put((String) columns[i], columns[i + 1]);
		return row;
	}
}
