/*
 * Builds a fresh docbase for one test: the constructor logs in, runs each statement of the schema
 * script, then makes the Patients and Incoming Assets cabinets and the Images folder. loadOrder
 * runs after the constructor; it passes masterData through ManageObjectHierarchy and keeps the
 * resulting paths and new object ids in public fields for tests to read. data and create build and
 * save objects from name, value pairs.
 */
package com.emc.solution.osa;

import com.documentum.fc.client.DfClient;
import com.documentum.fc.client.Docbase;
import com.documentum.fc.client.IDfPersistentObject;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLoginInfo;
import com.documentum.fc.common.DfTime;
import com.documentum.fc.common.IDfTime;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.common.util.DfcCreate;
import com.emc.solution.osa.data.MasterData;
import com.emc.solution.osa.service.IManageObjectHierarchy;
import com.emc.solution.osa.service.impl.ManageObjectHierarchy;

import java.util.GregorianCalendar;
import java.util.Scanner;

/**
 * A stand-in docbase of its own for each test, opened by dmadmin: the schema script, the cabinets
 * and folders the code links into, and, with loadOrder, one order of patient PAT001 made as the
 * program makes it.
 */
public class OsaFixture {
	/**
	 * GregorianCalendar counts months from zero, so month 0 is January.
	 */
	public static final IDfTime DOB = new DfTime(new GregorianCalendar(1970, 0, 1).getTime());
	/**
	 * Counts the fixtures made in this JVM; the pre-increment below makes the first name "test1"
	 * and the second "test2", so no two fixtures open the same docbase name.
	 */
	private static int docbases;

	public final IDfSession session;
	public final Docbase docbase;
	public String orderPath;
	public String seriesPath;
	public String imageId;
	public String reportId;
	public String faxOrderId;

	public OsaFixture() throws DfException {
		String docbaseName = "test" + ++docbases;
		session = DfClient.getLocalClient().newSession(docbaseName, new DfLoginInfo("dmadmin", "password"));
		docbase = Docbase.get(docbaseName);
		// Splits the script at each ';'; a piece holding only whitespace, such as one after a
		// final ';', trims to empty and is skipped below.
		Scanner script = new Scanner(OsaFixture.class.getResourceAsStream("/osa_schema.dql"), "UTF-8").useDelimiter(";");
		while (script.hasNext()) {
			String statement = script.next().trim();
			if (!statement.isEmpty())
				new DfcCommon().executeQuery(new StringBuffer(statement), 3, session).close();
		}
		// Cabinets get a null link location, so createObject does not link them; the Images folder
		// comes last because it links into /Incoming Assets, which must already exist.
		create("dm_cabinet", "Patients", null);
		create("dm_cabinet", "Incoming Assets", null);
		create("dm_folder", "Images", "/Incoming Assets");
	}

	/** ObjectData with string attributes given as name, value pairs. */
	public static ObjectData data(String type, String name, String linkLocation, String... attributes) {
		ObjectData data = new ObjectData();
		data.setObjectType(type);
		data.setObjectName(name);
		data.setLinkLocation(linkLocation);
		// Reads the varargs as name, value pairs: ("osa_modality", "CT") gives one entry; an odd
		// count fails on the last index.
		for (int i = 0; i < attributes.length; i += 2)
			data.getStringAttributeMap().put(attributes[i], attributes[i + 1]);
		return data;
	}

	public IDfSysObject create(String type, String name, String linkLocation, String... attributes) throws DfException {
		return new DfcCreate().createObject(data(type, name, linkLocation, attributes), session);
	}

	public void user(String name, String address) throws DfException {
		IDfPersistentObject user = session.newObject("dm_user");
		user.setString("user_name", name);
		user.setString("user_address", address);
		user.save();
	}

	/** The folders of order ACC1001 of patient PAT001, by physician DrSmith, with a CT study and series. */
	public static MasterData masterData() {
		// Builds new objects on every call, so a test can change one, as the bad link location
		// test does, without touching the order that loadOrder builds.
		MasterData masterData = new MasterData();
		ObjectData patient = data("osa_folder_patient", "PAT001", "/Patients", "osa_patient_id", "PAT001",
				"osa_patient_name", "Doe^Jane");
		patient.getDateAttributeMap().put("osa_patient_dob", DOB);
		masterData.setPatientData(patient);
		masterData.setEpisodeData(data("osa_folder_encounter", "Encounter 1", null));
		masterData.setOrderData(data("osa_folder_order", "ACC1001", null, "osa_accession_number", "ACC1001",
				"osa_patient_id", "PAT001", "osa_ref_physician_name", "DrSmith", "osa_ref_physician_phone", "555-0100"));
		masterData.setModalityData(data("osa_folder_modality", "CT", null, "osa_modality", "CT"));
		masterData.setStudyData(data("osa_folder_study", "2.25.1001", null, "osa_accession_number", "ACC1001",
				"osa_modality", "CT", "osa_study_instance_uid", "2.25.1001"));
		masterData.setSeriesData(data("osa_folder_series", "2.25.1002", null, "osa_accession_number", "ACC1001",
				"osa_series_instance_uid", "2.25.1002"));
		return masterData;
	}

	/** Builds the order's folders, then puts an image in the series, a report in the study and a fax order in the order. */
	public void loadOrder() throws DfException {
		IManageObjectHierarchy hierarchy = new ManageObjectHierarchy();
		MasterData masterData = masterData();
		orderPath = hierarchy.createHierarchyForOrder(masterData, session);
		// Points the modality at the new order folder before the image hierarchy is built, which
		// puts modality, study and series below the order, so seriesPath becomes orderPath +
		// "/CT/2.25.1001/2.25.1002".
		masterData.getModalityData().setLinkLocation(orderPath);
		seriesPath = hierarchy.createHierarchyForImage(masterData, session);
		imageId = create("osa_medical_image", "IMG0001.dcm", seriesPath, "osa_patient_id", "PAT001",
				"osa_accession_number", "ACC1001").getObjectId().toString();
		// The path is spelled out from the modality and study names in masterData, so it must
		// change whenever they do.
		reportId = create("osa_medical_report", "Report ACC1001", orderPath + "/CT/2.25.1001",
				"osa_accession_number", "ACC1001").getObjectId().toString();
		faxOrderId = create("osa_fax_order", "Fax Order: ACC1001", orderPath, "osa_accession_number", "ACC1001",
				"osa_patient_id", "PAT001").getObjectId().toString();
	}

	public String folderId(String path) throws DfException {
		return session.getObjectByPath(path).getObjectId().toString();
	}
}
