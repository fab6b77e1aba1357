/*
 * Checks ClientManager.getMasterClientData, which starts from one image id and gathers the order
 * folder, patient, physician, modality, study, series, images, report and fax order. Each test
 * gets a fresh order from loadOrder. The users a test adds decide which physician record is found.
 */
package com.emc.solution.osa.client;

import static org.junit.Assert.assertEquals;

import com.emc.solution.osa.OsaFixture;
import com.emc.solution.osa.client.dao.MasterClientData;
import com.emc.solution.osa.common.exception.RecordNotFoundException;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class ClientManagerTest {
	private OsaFixture fixture;

	@Before
	public void loadOrder() throws Exception {
		fixture = new OsaFixture();
		fixture.loadOrder();
	}

	@Test
	public void gathersAllDataOfTheOrderOfTheSelectedImage() throws Exception {
		// Adds a user for the order's physician; that user's address then shows up in the
		// physician map as user_address.
		fixture.user("drsmith", "drsmith@example.org");
		MasterClientData data = new ClientManager().getMasterClientData(fixture.session, fixture.imageId);

		String modalityId = fixture.folderId(fixture.orderPath + "/CT");
		String studyId = fixture.folderId(fixture.orderPath + "/CT/2.25.1001");
		String seriesId = fixture.folderId(fixture.seriesPath);
		assertEquals(fixture.folderId(fixture.orderPath), data.getOrderFolderId());
		assertEquals("Doe^Jane", data.getPatientData().getStringAttributeMap().get("osa_patient_name"));
		assertEquals(OsaFixture.DOB.getDate(), data.getPatientData().getDateAttributeMap().get("osa_patient_dob").getDate());
		assertEquals("DrSmith", data.getPhysicianMap().get("osa_ref_physician_name"));
		assertEquals("555-0100", data.getPhysicianMap().get("osa_ref_physician_phone"));
		assertEquals("drsmith@example.org", data.getPhysicianMap().get("user_address"));
		// The maps are keyed by folder ids: modality id to name, modality id to study id, study id
		// to series ids, series id to image ids, and study id to report id.
		assertEquals(Collections.singletonMap(modalityId, "CT"), data.getModalityMap());
		assertEquals(Collections.singletonMap(modalityId, studyId), data.getStudyModalityMap());
		assertEquals(Collections.singletonMap(studyId, Collections.singletonList(seriesId)), data.getSeriesMap());
		assertEquals(Collections.singletonMap(seriesId, Collections.singletonList(fixture.imageId)), data.getImageMap());
		assertEquals(Collections.singletonMap(studyId, fixture.reportId), data.getStudyReportMap());
		assertEquals(fixture.faxOrderId, data.getFaxOrderId());
	}

	@Test
	public void aPhysicianWhoIsNoUserGivesTheDocbaseOwner() throws Exception {
		// Only a user named dmadmin, the fixture's login, is added; the physician map then names
		// dmadmin and takes that user's address.
		fixture.user("dmadmin", "dmadmin@example.org");
		MasterClientData data = new ClientManager().getMasterClientData(fixture.session, fixture.imageId);
		assertEquals("dmadmin", data.getPhysicianMap().get("osa_ref_physician_name"));
		assertEquals("dmadmin@example.org", data.getPhysicianMap().get("user_address"));
	}

	@Test(expected = RecordNotFoundException.class)
	public void withNoOwnerUserEitherNoRecordIsFound() throws Exception {
		// No user is added, so neither the physician nor dmadmin can be found as a user.
		new ClientManager().getMasterClientData(fixture.session, fixture.imageId);
	}
}
