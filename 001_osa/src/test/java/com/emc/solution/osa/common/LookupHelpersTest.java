/*
 * Checks the lookup helpers against the one order that loadOrder makes. Patient data is found by
 * patient id and by order number, and the series, study, modality and order folders are found from
 * the image. The series and images under a study are listed as well. An unknown id gives an empty
 * attribute map, null or RecordNotFoundException, depending on the helper.
 */
package com.emc.solution.osa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.documentum.fc.client.IDfSession;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.osa.OsaFixture;
import com.emc.solution.osa.common.exception.RecordNotFoundException;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class LookupHelpersTest {
	private OsaFixture fixture;
	private IDfSession session;

	/**
	 * Runs before each test, so every test gets a new fixture with its own order.
	 */
	@Before
	public void loadOrder() throws Exception {
		fixture = new OsaFixture();
		fixture.loadOrder();
		session = fixture.session;
	}

	@Test
	public void patientDataHelperFindsThePatientAndOrder() throws Exception {
		PatientDataHelper helper = new PatientDataHelper();
		ObjectData patient = helper.getPatientDataFromPatientId("PAT001", session);
		assertEquals("Doe^Jane", patient.getStringAttributeMap().get("osa_patient_name"));
		// Compares the Date values rather than the IDfTime objects themselves.
		assertEquals(OsaFixture.DOB.getDate(), patient.getDateAttributeMap().get("osa_patient_dob").getDate());
		assertEquals("Doe^Jane", helper.getPatientDataFromOrder("ACC1001", session).getStringAttributeMap().get("osa_patient_name"));
		assertEquals("/Patients/PAT001", helper.getPatientFolderFromPatientId("PAT001", session).getRepeatingString("r_folder_path", 0));
		assertEquals(fixture.orderPath, helper.getOrderFolderFromOrderNumber("ACC1001", session));
	}

	@Test
	public void anUnknownOrderOrPatientGivesNoPatientData() throws Exception {
		PatientDataHelper helper = new PatientDataHelper();
		// An unknown order or patient yields an ObjectData with an empty map, not null, so the map
		// can be read directly.
		assertTrue(helper.getPatientDataFromOrder("ACC9999", session).getStringAttributeMap().isEmpty());
		assertTrue(helper.getPatientDataFromPatientId("PAT404", session).getStringAttributeMap().isEmpty());
	}

	@Test(expected = RecordNotFoundException.class)
	public void thePhysicianOfAnUnknownOrderIsNoRecord() throws Exception {
		// Unlike PatientDataHelper, getPhysicianData throws for an order that does not exist.
		new OsaHelper().getPhysicianData(session, "ACC9999");
	}

	@Test
	public void imageDataHelperWalksUpFromTheImage() throws Exception {
		ImageDataHelper helper = new ImageDataHelper();
		assertEquals(fixture.folderId(fixture.seriesPath), helper.getSeriesFolderFromImage(fixture.imageId, session).getObjectId().toString());
		assertEquals("2.25.1001", helper.getStudyFolderFromImage(fixture.imageId, session).getObjectName());
		assertEquals("CT", helper.getModalityFolderFromImage(fixture.imageId, session).getObjectName());
		// A series is found only by its UID together with the right order number; with ACC9999 the
		// same UID gives null.
		assertEquals(fixture.seriesPath, helper.getSeriesFolderFromUID("2.25.1002", "ACC1001", session).getRepeatingString("r_folder_path", 0));
		assertNull(helper.getSeriesFolderFromUID("2.25.1002", "ACC9999", session));
		assertEquals(fixture.orderPath, helper.getOrderFolderFromOrderNumber("ACC1001", session).getRepeatingString("r_folder_path", 0));
	}

	@Test
	public void reportAndSeriesHelpersListTheSeriesAndImages() throws Exception {
		String seriesId = fixture.folderId(fixture.seriesPath);
		ReportHelper reportHelper = new ReportHelper();
		assertEquals("2.25.1001", reportHelper.getStudyFolderFromReport("ACC1001", session, "CT").getObjectName());
		// The list holds folder ids: one series under the CT study, and none for MR, which has no
		// modality folder in this order.
		assertEquals(Collections.singletonList(seriesId), reportHelper.getSeriesListFromReport("ACC1001", "CT", session));
		assertTrue(reportHelper.getSeriesListFromReport("ACC1001", "MR", session).isEmpty());
		assertEquals(Collections.singletonList(fixture.imageId), new SeriesHelper().getImageListFromSeriesFolder(session, seriesId));
	}
}
