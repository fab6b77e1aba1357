/*
 * Reads one DICOM object from a file or stream with dcm4che2 and copies patient, study, series,
 * window, equipment and physician attributes into a DicomMetadata held by the parser. All three
 * public overloads wrap their input in a DicomInputStream and pass it to parseDicom, which fills
 * the shared field and always closes the stream; the same object is then returned. Dates and times
 * go through dicomToJavaDateTime, and multi-valued window attributes go through
 * getDelimitedString. Because the metadata object lives in the instance, using one parser per file
 * keeps values from passing between files.
 */
package com.emc.solution.osa.common.util.dicom;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.dcm4che2.data.DicomObject;
import org.dcm4che2.data.Tag;
import org.dcm4che2.io.DicomInputStream;

public class DicomParser 
{

	/** The date format in DICOM format */
	public static final String DICOM_DATE_FORMAT = "yyyyMMdd";

	/** The time format in DICOM format */
	public static final String DICOM_TIME_FORMAT = "kkmmss.SSSSSS";

	/** The time format in DICOM format, without microseconds */
	public static final String DICOM_TIME_FORMAT_SIMPLE = "kkmmss";
	
	/**
	 * Filled in place by every parseDicom call and returned by each getDicomMetadata overload, so
	 * a second call on the same parser overwrites the first result; instance number, series
	 * number, frame count and the two dates are set only when present, so on reuse they can keep
	 * the earlier file's values.
	 */
	DicomMetadata dicomMetadata=new DicomMetadata();

	/**
	* Standard logger
	*/
	private static Logger log = Logger.getLogger(DicomScanner.class.getName());	


	/**
	 * Get the DICOM metadata for a particular DICOM image stream
	 * @param buff The DICOM stream
	 * @throws IOException On error reading the stream
	 * @return The DICOM metadata for the stream
	 */
	public DicomMetadata getDicomMetadata(InputStream buff) throws IOException
	{
		// parseDicom closes the DicomInputStream that wraps buff when it finishes, whether or not
		// reading succeeds.
		DicomInputStream dis = new DicomInputStream(buff);
		log.info("buff is " + buff);
		log.info("dis is " + dis);
		parseDicom(dis);
		return dicomMetadata;
	}
	
	/**
	 * Get the DICOM metadata for a particular DICOM image file stream
	 * @param buff The DICOM file stream
	 * @throws IOException On error reading the file
	 * @return The DICOM metadata for the file
	 */
	public DicomMetadata getDicomMetadata(FileInputStream buff) throws IOException
	{
		// Java picks this overload at compile time when the argument's static type is
		// FileInputStream; it behaves exactly like the InputStream overload.
		DicomInputStream dis = new DicomInputStream(buff);
		log.info("buff is " + buff);
		log.info("dis is " + dis);
		parseDicom(dis);
		return dicomMetadata;
	}

	/**
	 * Get the DICOM metadata for a particular DICOM image file
	 * @param f The DICOM file
	 * @throws IOException On error reading the file
	 * @return The DICOM metadata for the file
	 */
	public DicomMetadata getDicomMetadata(File f) throws IOException
	{
		// Opens the file directly, without the stream logging of the other overloads; a missing or
		// unreadable file raises an IOException before anything is parsed.
		DicomInputStream dis = new DicomInputStream(f);
		parseDicom(dis);
		return dicomMetadata;
	}
	
	/**
	 * Reads the whole object first, then copies each attribute with getString, which gives null
	 * for an absent tag, so absent text fields become null in the metadata.
	 */
	private void parseDicom(DicomInputStream dis) throws IOException{
		
		
		try
		{
			DicomObject dicomObject = dis.readDicomObject();
			System.out.println("(((");
			log.info("DICOM object is " + dicomObject);
			
			log.info("PATID is " + dicomObject.getString(Tag.PatientID));
			
			String[] sArray;
			dicomMetadata.setPatientId(dicomObject.getString(Tag.PatientID));
			dicomMetadata.setPatientName(dicomObject.getString(Tag.PatientName));
			dicomMetadata.setPatientDateOfBirth(dicomObject.getString(Tag.PatientBirthDate));
			dicomMetadata.setPatientSex(dicomObject.getString(Tag.PatientSex));
			
			// Window center, width and explanation may each hold several values, and all of them
			// are kept by joining with '^'; for example, centers 40 and 400 become "40^400".
			sArray = dicomObject.getStrings(Tag.WindowCenter);
			dicomMetadata.setWindowCenter(getDelimitedString(sArray));
			
			sArray = dicomObject.getStrings(Tag.WindowWidth);
			dicomMetadata.setWindowWidth(getDelimitedString(sArray));
			
			sArray = dicomObject.getStrings(Tag.WindowCenterWidthExplanation);
			dicomMetadata.setWindowCenterWidthExplanation(getDelimitedString(sArray));
			
			String instanceNumber = dicomObject.getString(Tag.InstanceNumber);		
			// Parsed only when present; a non-numeric value throws a NumberFormatException, which
			// is not caught here and leaves the later fields unset.
			if (instanceNumber != null)
				dicomMetadata.setInstanceNumber(Integer.parseInt(instanceNumber));
			dicomMetadata.setStudyInstanceUid(dicomObject.getString(Tag.StudyInstanceUID));
			dicomMetadata.setStudyDescription(dicomObject.getString(Tag.StudyDescription));
			
			
			
			
			String studyDate = dicomObject.getString(Tag.StudyDate);
			String studyTime = dicomObject.getString(Tag.StudyTime);

			// A missing study time still converts, because dicomToJavaDateTime then parses the
			// date alone.
			if (studyDate != null && studyDate != null)
			{
				
				// Convert to a java date
				dicomMetadata.setStudyDate(dicomToJavaDateTime(studyDate,
						studyTime));
			}
			dicomMetadata.setSeriesInstanceUid(dicomObject.getString(Tag.SeriesInstanceUID));
			
			dicomMetadata.setSopInstanceUid(dicomObject.getString(Tag.SOPInstanceUID));
			
			
			dicomMetadata.setSeriesDescription(dicomObject.getString(Tag.SeriesDescription));
			
			
			String seriesNumber = dicomObject.getString(Tag.SeriesNumber);			
			if (seriesNumber != null)
				dicomMetadata.setSeriesNumber(Integer.parseInt(seriesNumber));
			
			
			String seriesDate = dicomObject.getString(Tag.SeriesDate);
			String seriesTime = dicomObject.getString(Tag.SeriesTime);
			// The series date is converted only when both the date and the time are present.
			if (seriesDate != null && seriesTime != null)
			{
				// Convert to a java date
				dicomMetadata.setSeriesDate(dicomToJavaDateTime(seriesDate,
						seriesTime));
			}
			
			dicomMetadata.setModalities(dicomObject.getString(Tag.ModalitiesInStudy));
			
			dicomMetadata.setModality(dicomObject.getString(Tag.Modality));
			
			
			String frames = dicomObject.getString(Tag.NumberOfFrames);			
			if (frames != null)
				dicomMetadata.setFrames( Integer.parseInt(frames));	
			
			dicomMetadata.setInstitutionName(dicomObject.getString(Tag.InstitutionName));
			dicomMetadata.setInstitutionAddress(dicomObject.getString(Tag.InstitutionAddress));
			dicomMetadata.setReferringPhysicianName(dicomObject.getString(Tag.ReferringPhysicianName));
			dicomMetadata.setReferringPhysicianAddress(dicomObject.getString(Tag.ReferringPhysicianAddress));
			dicomMetadata.setReferringPhysicianTelephoneNumber(dicomObject.getString(Tag.ReferringPhysicianTelephoneNumbers));
			dicomMetadata.setPerformingPhysicianName(dicomObject.getString(Tag.PerformingPhysicianName));
			dicomMetadata.setPhysicianOfRecord(dicomObject.getString(Tag.PhysiciansOfRecord));
			dicomMetadata.setAccessionNumber(dicomObject.getString(Tag.AccessionNumber));
			dicomMetadata.setImageType(dicomObject.getString(Tag.ImageType));
			dicomMetadata.setSopClassUid(dicomObject.getString(Tag.SOPClassUID));
			dicomMetadata.setStationName(dicomObject.getString(Tag.StationName));
			dicomMetadata.setManufacturer(dicomObject.getString(Tag.Manufacturer));
			dicomMetadata.setManufacturerModelName(dicomObject.getString(Tag.ManufacturerModelName));
			dicomMetadata.setPatientAge(dicomObject.getString(Tag.PatientAge));
			dicomMetadata.setPatientAddress(dicomObject.getString(Tag.PatientAddress));
			dicomMetadata.setPatientTelephoneNumber(dicomObject.getString(Tag.PatientTelephoneNumbers));
			
		}
		finally
		{
			
			// Runs even when reading or number parsing fails: it prints whatever the shared
			// metadata holds and closes the stream, and any exception then continues to the
			// caller.
			System.out.println("************");

			System.out.println("DicomMetadata object "+dicomMetadata);

			System.out.println("Window Center "+dicomMetadata.getWindowCenter());
			System.out.println("Window Width "+dicomMetadata.getWindowWidth());
			System.out.println("Window WindowCenterWidthExplanantion "+dicomMetadata.getWindowCenterWidthExplanation());

			
			dis.close();
		}
	}	


	


	/**
	 * Convert the DICOM date to a java date
	 * @param sDate The DICOM date
	 * @param sTime The DICOM time
	 * @return The java date
	 */
	private Date dicomToJavaDateTime(String sDate, String sTime)
	{
		// Picks a pattern by the time's length: a null time uses the date pattern alone, giving
		// midnight in the default time zone; "101530" (6 characters) uses the date plus kkmmss;
		// "101530.123456" (13 characters) uses the fractional pattern and gives 10:15:30.123.
		Date newDate = null;		
		if (sDate == null)
			// No date!
		{
			return null;
		}

		try
		{
			// Parse the date and optional time
			if (sTime == null)
			{
				// Just the date

				SimpleDateFormat dicomDate = new SimpleDateFormat(
						DICOM_DATE_FORMAT);
				newDate = dicomDate.parse(sDate);
			}
			else
			{
				if (sTime.length() < 7)
				{
					// Time doesn't have the microseconds on the end
					String dateTime = sDate + sTime;
					SimpleDateFormat dicomDate = new SimpleDateFormat(
							DICOM_DATE_FORMAT + DICOM_TIME_FORMAT_SIMPLE);
					newDate = dicomDate.parse(dateTime);
				}
				else
				{
					// Time does have a fraction on the end; the parser reads it as milliseconds,
					// so it is cut or padded to three digits.
					String dateTime = sDate + (sTime + "000").substring(0, 10);
					SimpleDateFormat dicomDate = new SimpleDateFormat(
							DICOM_DATE_FORMAT + DICOM_TIME_FORMAT);
					newDate = dicomDate.parse(dateTime);
				}
			}
			// Reached only after a successful parse, so newDate is not null here.
			log.debug("Series date = " + sDate + ", time=" + sTime
					+ ", parsed =" + newDate.toLocaleString());
		}
		catch (ParseException e)
		{
			// A failed parse is logged with both inputs, and the method returns null.
			log.error("Error parsing date " + sDate + ", time" + sTime, e);
		}
		return newDate;
	}	
	
	/**
	 * Join the values of a multi-valued attribute with the DICOM "^" delimiter
	 */
	private String getDelimitedString(String[] sArray){
		// A null array means the attribute is absent and passes through as null; an empty array
		// yields an empty string, and ["40","400"] yields "40^400".
		if(sArray==null)
			return null;
		StringBuffer buff = new StringBuffer();
		for(int i=0;i<sArray.length;i++){
			if(i>0)buff.append("^");
			buff.append(sArray[i]);}
		return buff.toString();
	}
	
	
}
