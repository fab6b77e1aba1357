/*
 * Holds the attributes read from one DICOM image as plain fields with getters and setters;
 * DicomParser fills it from a file or a stream, and DicomScanner also records the file it scanned.
 * An attribute the image lacks stays null, as the implicit VR sample shows for institution name
 * and window explanation. Nothing here checks or converts a value after it is set, so each field
 * keeps whatever form the parser gave it.
 */
package com.emc.solution.osa.common.util.dicom;

import java.io.File;
import java.util.Date;

/** The attributes of one DICOM image, filled by DicomParser and DicomScanner. */
public class DicomMetadata {
	/**
	 * Text fields hold the value as read from the image, for example "PAT001".
	 */
	String patientId = null;
	/**
	 * In DICOM person-name form, family and given names joined by '^', e.g. "Doe^Jane"; the
	 * physician name fields below take the same form.
	 */
	String patientName = null;
	/**
	 * Kept as the DICOM date text in YYYYMMDD form, e.g. "19700101", not parsed into a Date the
	 * way studyDate is.
	 */
	String patientDateOfBirth = null;
	String patientSex = null;
	/**
	 * May hold several values joined by '^', e.g. "40^400"; the n-th value pairs with the n-th
	 * value of windowWidth ("80^2000") and of windowCenterWidthExplanation ("BRAIN^BONE"), so 40
	 * and 80 make the BRAIN window and 400 and 2000 the BONE one.
	 */
	String windowCenter = null;
	String windowWidth = null;
	String windowCenterWidthExplanation = null;
	/**
	 * A primitive, so it reads 0 until set; unlike the String fields it has no null to mark an
	 * attribute the image lacked.
	 */
	int instanceNumber = 0;
	String studyInstanceUid = null;
	String studyDescription = null;
	/**
	 * Combines the study date with the study time to the millisecond: a time of 101530.123456
	 * becomes 10:15:30.123, and the rest of the fraction is dropped.
	 */
	Date studyDate = null;
	String seriesInstanceUid = null;
	/**
	 * The UID of this one image, e.g. "2.25.1001001", apart from the study UID "2.25.1001" and the
	 * series UID "2.25.1002" that group images.
	 */
	String sopInstanceUid = null;
	String seriesDescription = null;
	int seriesNumber = 0;
	Date seriesDate = null;
	String modalities = null;
	/**
	 * A single modality code such as "CT", the name the fixture gives the modality folder of an
	 * order.
	 */
	String modality = null;
	int frames = 0;
	/**
	 * Set by DicomScanner.parseDicomFile to the same File it was given, so a result can be matched
	 * to its source.
	 */
	File file = null;
	String institutionName = null;
	String institutionAddress = null;
	String referringPhysicianName = null;
	String referringPhysicianAddress = null;
	String referringPhysicianTelephoneNumber = null;
	String performingPhysicianName = null;
	String physicianOfRecord = null;
	/**
	 * The order number, e.g. "ACC1001"; DicomScanner prints it as "Order No", and the fixture
	 * names the order folder after it.
	 */
	String accessionNumber = null;
	String imageType = null;
	String sopClassUid = null;
	String stationName = null;
	String manufacturer = null;
	String manufacturerModelName = null;
	String patientAge = null;
	String patientAddress = null;
	String patientTelephoneNumber = null;

	public String getPatientId() {
		return patientId;
	}
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public String getPatientDateOfBirth() {
		return patientDateOfBirth;
	}
	public void setPatientDateOfBirth(String patientDateOfBirth) {
		this.patientDateOfBirth = patientDateOfBirth;
	}
	public String getPatientSex() {
		return patientSex;
	}
	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}
	public String getWindowCenter() {
		return windowCenter;
	}
	public void setWindowCenter(String windowCenter) {
		this.windowCenter = windowCenter;
	}
	public String getWindowWidth() {
		return windowWidth;
	}
	public void setWindowWidth(String windowWidth) {
		this.windowWidth = windowWidth;
	}
	public String getWindowCenterWidthExplanation() {
		return windowCenterWidthExplanation;
	}
	public void setWindowCenterWidthExplanation(String windowCenterWidthExplanation) {
		this.windowCenterWidthExplanation = windowCenterWidthExplanation;
	}
	public int getInstanceNumber() {
		return instanceNumber;
	}
	public void setInstanceNumber(int instanceNumber) {
		this.instanceNumber = instanceNumber;
	}
	public String getStudyInstanceUid() {
		return studyInstanceUid;
	}
	public void setStudyInstanceUid(String studyInstanceUid) {
		this.studyInstanceUid = studyInstanceUid;
	}
	public String getStudyDescription() {
		return studyDescription;
	}
	public void setStudyDescription(String studyDescription) {
		this.studyDescription = studyDescription;
	}
	public Date getStudyDate() {
		return studyDate;
	}
	public void setStudyDate(Date studyDate) {
		this.studyDate = studyDate;
	}
	public String getSeriesInstanceUid() {
		return seriesInstanceUid;
	}
	public void setSeriesInstanceUid(String seriesInstanceUid) {
		this.seriesInstanceUid = seriesInstanceUid;
	}
	public String getSopInstanceUid() {
		return sopInstanceUid;
	}
	public void setSopInstanceUid(String sopInstanceUid) {
		this.sopInstanceUid = sopInstanceUid;
	}
	public String getSeriesDescription() {
		return seriesDescription;
	}
	public void setSeriesDescription(String seriesDescription) {
		this.seriesDescription = seriesDescription;
	}
	public int getSeriesNumber() {
		return seriesNumber;
	}
	public void setSeriesNumber(int seriesNumber) {
		this.seriesNumber = seriesNumber;
	}
	public void setSeriesDate(Date seriesDate) {
		this.seriesDate = seriesDate;
	}
	public void setModalities(String modalities) {
		this.modalities = modalities;
	}
	public String getModality() {
		return modality;
	}
	public void setModality(String modality) {
		this.modality = modality;
	}
	public void setFrames(int frames) {
		this.frames = frames;
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getInstitutionName() {
		return institutionName;
	}
	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}
	public void setInstitutionAddress(String institutionAddress) {
		this.institutionAddress = institutionAddress;
	}
	public String getReferringPhysicianName() {
		return referringPhysicianName;
	}
	public void setReferringPhysicianName(String referringPhysicianName) {
		this.referringPhysicianName = referringPhysicianName;
	}
	public void setReferringPhysicianAddress(String referringPhysicianAddress) {
		this.referringPhysicianAddress = referringPhysicianAddress;
	}
	public void setReferringPhysicianTelephoneNumber(String referringPhysicianTelephoneNumber) {
		this.referringPhysicianTelephoneNumber = referringPhysicianTelephoneNumber;
	}
	public String getPerformingPhysicianName() {
		return performingPhysicianName;
	}
	public void setPerformingPhysicianName(String performingPhysicianName) {
		this.performingPhysicianName = performingPhysicianName;
	}
	public void setPhysicianOfRecord(String physicianOfRecord) {
		this.physicianOfRecord = physicianOfRecord;
	}
	public String getAccessionNumber() {
		return accessionNumber;
	}
	public void setAccessionNumber(String accessionNumber) {
		this.accessionNumber = accessionNumber;
	}
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public void setSopClassUid(String sopClassUid) {
		this.sopClassUid = sopClassUid;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public String getManufacturer() {
		return manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	public String getManufacturerModelName() {
		return manufacturerModelName;
	}
	public void setManufacturerModelName(String manufacturerModelName) {
		this.manufacturerModelName = manufacturerModelName;
	}
	public void setPatientAge(String patientAge) {
		this.patientAge = patientAge;
	}
	public void setPatientAddress(String patientAddress) {
		this.patientAddress = patientAddress;
	}
	public void setPatientTelephoneNumber(String patientTelephoneNumber) {
		this.patientTelephoneNumber = patientTelephoneNumber;
	}
}
