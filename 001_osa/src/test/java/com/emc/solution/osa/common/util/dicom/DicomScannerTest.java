/*
 * Runs DicomScanner and DicomParser over sample files under /dicom in the test resources: two
 * patient folders, explicit and implicit VR images, and a text file that is not an image. scan
 * captures what DicomScanner.main prints so the output can be searched. STUDY_DATE builds its
 * calendar to the second and adds the 123 ms afterwards.
 */
package com.emc.solution.osa.common.util.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DicomScannerTest {
	/** The study time 101530.123456 of the explicit VR samples: its fraction of a second taken to milliseconds. */
	private static final Date STUDY_DATE = new Date(new GregorianCalendar(2024, 0, 15, 10, 15, 30).getTimeInMillis() + 123);

	private static File sample(String path) throws Exception {
		return new File(DicomScannerTest.class.getResource("/dicom/" + path).toURI());
	}

	private static String scan(String... args) {
		// Swaps System.out for a buffer and restores the original in finally, so a main that
		// throws does not leave later output going into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DicomScanner.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void scansEachPatientFolderAndSkipsFilesThatAreNoImages() throws Exception {
		String printed = scan(sample("DOE_JANE").getPath(), sample("ROE_RICHARD").getPath());
		// split with limit -1 keeps a trailing empty piece and gives one more piece than there are
		// matches, so three records give four pieces, and 4 - 1 = 3.
		assertEquals(3, printed.split("Patient Name = ", -1).length - 1);
		// A regular expression: '^' is escaped and \s+ spans the line breaks, so it counts records
		// that print this name, id and order number together in that order; two of the three
		// records belong to this patient.
		assertEquals(2, printed.split("Patient Name = Doe\\^Jane\\s+Patient ID = PAT001\\s+Order No = ACC1001", -1).length - 1);
		assertTrue(printed.contains("Patient Name = Roe^Richard"));
		assertTrue(printed.contains("Order No = ACC2002"));
	}

	@Test
	public void printsUsageWithoutArguments() {
		// Without arguments main prints usage and returns normally, since scan would otherwise
		// propagate the exception.
		assertTrue(scan().startsWith("Usage: java <classpath> com.emc.solution.osa.common.util.dicom.DicomScanner"));
	}

	@Test
	public void parserReadsAnExplicitVrFile() throws Exception {
		DicomMetadata metadata = new DicomParser().getDicomMetadata(sample("DOE_JANE/STUDY1/SERIES1/IMG0001.dcm"));
		assertEquals("PAT001", metadata.getPatientId());
		assertEquals("Doe^Jane", metadata.getPatientName());
		assertEquals("19700101", metadata.getPatientDateOfBirth());
		assertEquals("F", metadata.getPatientSex());
		assertEquals("2.25.1001", metadata.getStudyInstanceUid());
		assertEquals("CT HEAD", metadata.getStudyDescription());
		assertEquals(STUDY_DATE, metadata.getStudyDate());
		assertEquals("2.25.1002", metadata.getSeriesInstanceUid());
		assertEquals("AXIAL BRAIN", metadata.getSeriesDescription());
		assertEquals(1, metadata.getSeriesNumber());
		assertEquals(1, metadata.getInstanceNumber());
		assertEquals("2.25.1001001", metadata.getSopInstanceUid());
		assertEquals("CT", metadata.getModality());
		assertEquals("Smith^John", metadata.getReferringPhysicianName());
		assertEquals("Jones^Amy", metadata.getPerformingPhysicianName());
		assertEquals("ACC1001", metadata.getAccessionNumber());
		assertEquals("ACME Imaging", metadata.getManufacturer());
		assertEquals("Model 9", metadata.getManufacturerModelName());
		assertEquals("CT01", metadata.getStationName());
		assertEquals("General Hospital", metadata.getInstitutionName());
		assertEquals("40^400", metadata.getWindowCenter());
		assertEquals("80^2000", metadata.getWindowWidth());
		assertEquals("BRAIN^BONE", metadata.getWindowCenterWidthExplanation());
	}

	@Test
	public void parserReadsAnImplicitVrStreamWithAbsentAttributesAsNull() throws Exception {
		try (InputStream in = new FileInputStream(sample("DOE_JANE/STUDY1/SERIES1/IMG0002.dcm"))) {
			DicomMetadata metadata = new DicomParser().getDicomMetadata(in);
			assertEquals("PAT001", metadata.getPatientId());
			assertEquals(2, metadata.getInstanceNumber());
			assertEquals("50", metadata.getWindowCenter());
			assertNull(metadata.getWindowCenterWidthExplanation());
			assertNull(metadata.getInstitutionName());
		}
	}

	@Test
	public void scannerParsesOneFile() throws Exception {
		File file = sample("ROE_RICHARD/STUDY1/SERIES1/IMG0001.dcm");
		// The scanner is made with the image's folder but here parses just one file.
		DicomMetadata metadata = new DicomScanner(file.getParent()).parseDicomFile(file);
		assertEquals("Roe^Richard", metadata.getPatientName());
		assertEquals("PAT002", metadata.getPatientId());
		assertEquals("ACC2002", metadata.getAccessionNumber());
		assertEquals("2.25.2002", metadata.getSeriesInstanceUid());
		assertEquals(STUDY_DATE, metadata.getStudyDate());
		assertNull(metadata.getWindowCenter());
		assertEquals(file, metadata.getFile());
	}

	/**
	 * notes.txt lies beside the images; the parser rejects it, while the folder scan in the first
	 * test leaves it out of its three records.
	 */
	@Test(expected = IOException.class)
	public void parserFailsOnAFileThatIsNotDicom() throws Exception {
		new DicomParser().getDicomMetadata(sample("DOE_JANE/STUDY1/SERIES1/notes.txt"));
	}
}
