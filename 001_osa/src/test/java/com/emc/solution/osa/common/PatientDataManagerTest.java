/*
 * Checks that PatientDataManager builds a patient folder's ObjectData and finds the order number
 * from rows in the patient and order tables, and that a failed order query reaches the caller.
 */
package com.emc.solution.osa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.documentum.fc.client.DfClient;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLoginInfo;

import com.emc.solution.common.data.ObjectData;
import com.emc.solution.osa.OsaFixture;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PatientDataManagerTest {

	@Test
	public void readsThePatientAndItsOrderNumberFromTheTables() throws Exception {
		OsaFixture fixture = new OsaFixture();
		Map<String, Object> patient = new HashMap<String, Object>();
		patient.put("osa_patient_id", "PAT001");
		patient.put("osa_patient_name", "Doe^Jane");
		patient.put("osa_patient_dob", OsaFixture.DOB);
		// Rows go straight into the registered tables; no loadOrder runs here, so the docbase has
		// no folders for this patient.
		fixture.docbase.insertRow("dm_dbo.osa_patient_table", patient);
		Map<String, Object> order = new HashMap<String, Object>();
		order.put("osa_patient_id", "PAT001");
		order.put("osa_accession_number", "ACC1001");
		fixture.docbase.insertRow("dm_dbo.osa_order_table", order);

		PatientDataManager manager = new PatientDataManager();
		ObjectData data = manager.getPatientDataObject("PAT001", fixture.session);
		assertEquals("PAT001", data.getObjectName());
		assertEquals("osa_folder_patient", data.getObjectType());
		// The result is ready for DfcCreate: type osa_folder_patient, named after the patient id,
		// linked under /Patients.
		assertEquals("/Patients", data.getLinkLocation());
		assertEquals("Doe^Jane", data.getStringAttributeMap().get("osa_patient_name"));
		assertEquals(OsaFixture.DOB.getDate(), data.getDateAttributeMap().get("osa_patient_dob").getDate());
		assertEquals("ACC1001", manager.getOrderNumber("PAT001", fixture.session));
		// A patient without an order row gives null rather than an exception.
		assertNull(manager.getOrderNumber("PAT002", fixture.session));
	}

	@Test(expected = DfException.class)
	public void aFailedOrderQueryIsReported() throws Exception {
		// This session is not opened by a fixture, so no schema script has run, the order query
		// fails, and its DfException is passed on.
		new PatientDataManager().getOrderNumber("PAT001", DfClient.getLocalClient().newSession("no schema", new DfLoginInfo("dmadmin", "password")));
	}
}
