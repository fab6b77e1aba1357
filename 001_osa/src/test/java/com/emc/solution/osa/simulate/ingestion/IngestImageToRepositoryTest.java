/*
 * Fills the image table, runs IngestImageToRepository with the fixture's session, and checks the
 * documents it creates in /Incoming Assets/Images with their attributes and imported content.
 */
package com.emc.solution.osa.simulate.ingestion;

import static org.junit.Assert.assertEquals;

import com.documentum.fc.client.IDfSysObject;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.osa.OsaFixture;
import com.emc.solution.osa.common.SeriesHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IngestImageToRepositoryTest {

	@Test
	public void ingestsTenImagesOfPatientAbcdefWithTheirFiles() throws Exception {
		OsaFixture fixture = new OsaFixture();
		File image = new File(getClass().getResource("/dicom/DOE_JANE/STUDY1/SERIES1/IMG0001.dcm").toURI());
		for (int i = 1; i <= 12; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			// Rows 1 to 11 belong to ABCDEF and row 12 to OTHER; every row points to the same
			// sample file by folder and name.
			row.put("osa_patient_id", i == 12 ? "OTHER" : "ABCDEF");
			row.put("osa_image_number", String.valueOf(i));
			row.put("osa_accession_number", "ACC1001");
			row.put("osa_study_date", OsaFixture.DOB);
			row.put("osa_file_location", image.getParent());
			row.put("osa_file_name", image.getName());
			fixture.docbase.insertRow("dm_dbo.osa_image_table", row);
		}

		// The lambda implements ISessionData and hands the fixture's session to the ingestion.
		new IngestImageToRepository().start(() -> fixture.session);

		List<String> images = new SeriesHelper().getImageListFromSeriesFolder(fixture.session, fixture.folderId("/Incoming Assets/Images"));
		assertEquals(10, images.size());
		// The first listed id is expected to be image number 1, from the first row inserted.
		IDfSysObject first = new DfcCommon().getExistingObjectByID(images.get(0), fixture.session);
		assertEquals("IMG0001.dcm", first.getObjectName());
		assertEquals("ABCDEF", first.getString("osa_patient_id"));
		assertEquals("1", first.getString("osa_image_number"));
		assertEquals("ACC1001", first.getString("osa_accession_number"));
		assertEquals(OsaFixture.DOB.getDate(), first.getTime("osa_study_date").getDate());
		assertEquals("dicom", first.getString("a_content_type"));
		// A content size equal to the file's length shows that the whole file was imported.
		assertEquals(image.length(), first.getContentSize());
	}
}
