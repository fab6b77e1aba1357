/*
 * Checks that ManageObjectHierarchy builds the patient, encounter and order folders under
 * /Patients and the modality, study and series folders below the order. It also checks that a
 * folder that cannot be created surfaces as DfException.
 */
package com.emc.solution.osa.service.impl;

import static org.junit.Assert.assertEquals;

import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.emc.solution.osa.OsaFixture;
import com.emc.solution.osa.common.SeriesHelper;
import com.emc.solution.osa.data.MasterData;

import org.junit.Test;

public class ManageObjectHierarchyTest {

	@Test
	public void createsTheOrderFoldersUnderPatientsOnce() throws Exception {
		OsaFixture fixture = new OsaFixture();
		fixture.loadOrder();
		assertEquals("/Patients/PAT001/Encounter 1/ACC1001", fixture.orderPath);
		IDfSysObject order = fixture.session.getObjectByPath(fixture.orderPath);
		assertEquals("osa_folder_order", order.getString("r_object_type"));
		assertEquals("DrSmith", order.getString("osa_ref_physician_name"));

		// Building the same order again returns the same path, and the count below shows nothing
		// was added: patient, encounter, order, CT, study and series make 6.
		assertEquals(fixture.orderPath, new ManageObjectHierarchy().createHierarchyForOrder(OsaFixture.masterData(), fixture.session));
		// descend counts folders at every level below /Patients, and dm_folder also matches the
		// osa folder subtypes.
		assertEquals(6, new SeriesHelper().getObjectListFromParent(fixture.session, fixture.folderId("/Patients"), "dm_folder", true).size());
	}

	@Test
	public void createsModalityStudyAndSeriesBelowTheOrder() throws Exception {
		OsaFixture fixture = new OsaFixture();
		fixture.loadOrder();
		assertEquals(fixture.orderPath + "/CT/2.25.1001/2.25.1002", fixture.seriesPath);
		IDfSysObject series = fixture.session.getObjectByPath(fixture.seriesPath);
		assertEquals("osa_folder_series", series.getString("r_object_type"));
		assertEquals("2.25.1002", series.getString("osa_series_instance_uid"));
		assertEquals("osa_folder_study", fixture.session.getObjectByPath(fixture.orderPath + "/CT/2.25.1001").getString("r_object_type"));
	}

	@Test(expected = DfException.class)
	public void aFolderThatCannotBeMadeIsReported() throws Exception {
		OsaFixture fixture = new OsaFixture();
		MasterData masterData = OsaFixture.masterData();
		// No /Nowhere folder exists, so linking the patient folder there fails.
		masterData.getPatientData().setLinkLocation("/Nowhere");
		new ManageObjectHierarchy().createHierarchyForOrder(masterData, fixture.session);
	}
}
