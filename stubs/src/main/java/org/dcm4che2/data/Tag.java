/* Stand-in for dcm4che2's Tag, which no registry serves: the DICOM tags this project reads (PS3.6). */
package org.dcm4che2.data;

/**
 * Holds DICOM tags as int constants, with the group in the high 16 bits and the element in the low
 * 16, the layout DicomInputStream's readTag builds; dcm4che2's real Tag defines far more tags than
 * these.
 */
public final class Tag {
	private Tag() {
	}

	public static final int TransferSyntaxUID = 0x00020010;
	public static final int ImageType = 0x00080008;
	public static final int SOPClassUID = 0x00080016;
	public static final int SOPInstanceUID = 0x00080018;
	public static final int StudyDate = 0x00080020;
	public static final int SeriesDate = 0x00080021;
	public static final int StudyTime = 0x00080030;
	public static final int SeriesTime = 0x00080031;
	public static final int AccessionNumber = 0x00080050;
	public static final int Modality = 0x00080060;
	public static final int ModalitiesInStudy = 0x00080061;
	public static final int Manufacturer = 0x00080070;
	public static final int InstitutionName = 0x00080080;
	public static final int InstitutionAddress = 0x00080081;
	public static final int ReferringPhysicianName = 0x00080090;
	public static final int ReferringPhysicianAddress = 0x00080092;
	public static final int ReferringPhysicianTelephoneNumbers = 0x00080094;
	public static final int StationName = 0x00081010;
	public static final int StudyDescription = 0x00081030;
	public static final int SeriesDescription = 0x0008103E;
	public static final int PhysiciansOfRecord = 0x00081048;
	public static final int PerformingPhysicianName = 0x00081050;
	public static final int ManufacturerModelName = 0x00081090;
	public static final int PatientName = 0x00100010;
	public static final int PatientID = 0x00100020;
	public static final int PatientBirthDate = 0x00100030;
	public static final int PatientSex = 0x00100040;
	public static final int PatientAge = 0x00101010;
	public static final int PatientAddress = 0x00101040;
	public static final int PatientTelephoneNumbers = 0x00102154;
	public static final int StudyInstanceUID = 0x0020000D;
	public static final int SeriesInstanceUID = 0x0020000E;
	public static final int SeriesNumber = 0x00200011;
	public static final int InstanceNumber = 0x00200013;
	public static final int NumberOfFrames = 0x00280008;
	public static final int WindowCenter = 0x00281050;
	public static final int WindowWidth = 0x00281051;
	public static final int WindowCenterWidthExplanation = 0x00281055;
}
