/*
 * Walks a three-level folder tree (patient folder, then study folders, then series folders, then
 * image files) and parses each image with a fresh DicomParser, printing the patient name, ID and
 * accession number. The constructor only checks that the patient folder exists; run does the walk,
 * and main drives it for each patient folder named on the command line. parseDicomFile is a separate per-file
 * reader that builds its own DicomMetadata, records the source file, and uses a local copy of the
 * DICOM date and time conversion.
 */
package com.emc.solution.osa.common.util.dicom;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.dcm4che2.data.DicomObject;
import org.dcm4che2.data.Tag;
import org.dcm4che2.io.DicomInputStream;

/**
 * Scan a patient folder for DICOM images.
 */
public class DicomScanner 
{
	/** The root patient folder containing DICOM files */
	private File patientFolder;

	/** The date format in DICOM format */
	public static final String DICOM_DATE_FORMAT = "yyyyMMdd";

	/** The time format in DICOM format */
	public static final String DICOM_TIME_FORMAT = "kkmmss.SSSSSS";

	/** The time format in DICOM format, without microseconds */
	public static final String DICOM_TIME_FORMAT_SIMPLE = "kkmmss";

	/**
	* Standard logger
	*/
	private static Logger log = Logger.getLogger(DicomScanner.class.getName());

	/**
	 * Create the DICOM scanner.
	 * @param patientFolderName The name of the patient folder containing the series
	 * folders in which the DICOM image files are held
	 * @throws FileNotFoundException
	 */
	public DicomScanner(String patientFolderName) throws FileNotFoundException 
	{
		// Only existence is checked, so a plain file passes here; run then gets null from
		// listFiles, and the walk ends in its outer catch.
		patientFolder = new File(patientFolderName);

		if (!patientFolder.exists())
		{
			throw new FileNotFoundException(patientFolder.getAbsolutePath());
		}
	}

	/**
	 * Run the DICOM scanner
	 */
	public void run()
	{
		// The outer catch turns any failure outside the per-file try, such as an unreadable
		// patient folder, into a logged error, so no exception leaves run.
		try
		{
				// Get all the study folders
				File[] studyFolders =  patientFolder.listFiles();

				for (int i = 0; i < studyFolders.length; i++)
				{
					File studyFolder = studyFolders[i];

					// Get all series folders in this study folder
					File[] seriesFolders = studyFolder.listFiles();
					// listFiles returns null for plain files and unreadable folders, so stray
					// files at the study level are skipped.
					if (seriesFolders == null)
						continue;

					for (int j = 0; j < seriesFolders.length; j++)
					{
						File seriesFolder = seriesFolders[j];

						// Process each DICOM image in the series
						File[] imageFiles = seriesFolder.listFiles();
						// The same null check at the series level skips plain files sitting beside
						// the series folders.
						if(imageFiles!=null){
						for (int k = 0; k < imageFiles.length; k++)
						{
							File dicomImageFile = imageFiles[k];
							System.out.println("image "+imageFiles[k]);
							// Any failure on one image, including a non-DICOM file, is dropped
							// without a log entry, and the walk moves on to the next file.
							try
							{				
								
								// A new parser is needed for each image because DicomParser keeps
								// its metadata in an instance field; reusing one would return the
								// same object every time and carry over fields that the next file
								// lacks.
								DicomParser dicom =new DicomParser();
								
								DicomMetadata dcm = dicom.getDicomMetadata(dicomImageFile);
								System.out.println("**************************");
								System.out.println("Patient Name = "+dcm.getPatientName());
								System.out.println("Patient ID = "+dcm.getPatientId());
								System.out.println("Order No = "+dcm.getAccessionNumber());
								System.out.println("**************************");

								System.out.println("**************************");
								System.out.println("**************************");
							}
							catch (Exception e)
							{

							}

						}	}

					
			}
				}

		}
		catch (Exception e)
		{
			log.error("Exception parsing dicom files", e);
		}
	}


	

	/**
	 * Get the DICOM metadata for a particular DICOM image file
	 * @param f The DICOM file
	 * @throws IOException On error reading the file
	 * @return The DICOM metadata for the file
	 */
	public DicomMetadata parseDicomFile(File f) throws IOException
	{
		DicomMetadata dicomMetadata=null;
		// If opening the file throws, this happens before the try, so the finally block is skipped
		// and there is no stream to close.
		DicomInputStream dis = new DicomInputStream(f);
		try
		{
			DicomObject dicomObject = dis.readDicomObject();
			// Each call builds its own DicomMetadata, so results from different files never share
			// state.
			dicomMetadata = new DicomMetadata();
			dicomMetadata.setPatientId(dicomObject.getString(Tag.PatientID));
			dicomMetadata.setPatientName(dicomObject.getString(Tag.PatientName));
			dicomMetadata.setPatientDateOfBirth(dicomObject.getString(Tag.PatientBirthDate));
			dicomMetadata.setPatientSex(dicomObject.getString(Tag.PatientSex));
			// Window values go through getString here, without the '^' joining that DicomParser
			// applies to all values.
			dicomMetadata.setWindowCenter(dicomObject.getString(Tag.WindowCenter));
			dicomMetadata.setWindowWidth(dicomObject.getString(Tag.WindowWidth));
			dicomMetadata.setWindowCenterWidthExplanation(dicomObject.getString(Tag.WindowCenterWidthExplanation));
			// A non-numeric instance, series or frame number throws a NumberFormatException out of
			// this method after the finally block prints and closes.
			String instanceNumber = dicomObject.getString(Tag.InstanceNumber);		
			if (instanceNumber != null)
				dicomMetadata.setInstanceNumber(Integer.parseInt(instanceNumber));
			dicomMetadata.setStudyInstanceUid(dicomObject.getString(Tag.StudyInstanceUID));
			dicomMetadata.setStudyDescription(dicomObject.getString(Tag.StudyDescription));
			String studyDate = dicomObject.getString(Tag.StudyDate);
			String studyTime = dicomObject.getString(Tag.StudyTime);
			// The study date converts with or without a time, while the series date below needs
			// both.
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
			// Only this reader records the source file on the metadata; DicomParser does not set
			// it.
			dicomMetadata.setFile(f);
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
			
			System.out.println("********************");
			// The metadata is still null when reading the DICOM object failed
			if (dicomMetadata != null)
			{
				System.out.println("Patient Name "+dicomMetadata.getPatientName());
				System.out.println("Patient ID "+dicomMetadata.getPatientId());
				System.out.println("Referring Physician "+dicomMetadata.getReferringPhysicianName());
				System.out.println("dATE OF BIRTH "+dicomMetadata.getPatientDateOfBirth());
			}
			dis.close();
		}
		// Reaching this return means the try finished, so the result is never null; failures leave
		// the method as exceptions instead.
		return dicomMetadata;
	}
	
	/**
	 * Display usage
	 */
	private static void usage()
	{		
		System.out.println("Usage: java <classpath> com.emc.solution.osa.common.util.dicom.DicomScanner <patient folder>");
		System.out.println(" where the <patient> folder contains study folders; study folders contain series");
		System.out.println(" folders; series folders contain DICOM images");
	}

	/**
	 * Main entry point
	 * @param args
	 */
	public static void main(String args[])
	{
	
		
		// Each argument names a patient folder, scanned in turn; with none, the usage is printed.
		if(args.length==0)
			usage();
		for(int i=0;i<args.length;i++){
		String patientFolderName = args[i];
		

		// A missing folder raises a FileNotFoundException from the constructor; the stack trace is
		// printed, and the loop continues with the next name.
		try
		{
			DicomScanner dicomScanner = new DicomScanner(patientFolderName);
			dicomScanner.run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}}

	}

	/**
	 * Convert the DICOM date to a java date
	 * @param sDate The DICOM date
	 * @param sTime The DICOM time
	 * @return The java date
	 */
	private Date dicomToJavaDateTime(String sDate, String sTime)
	{
		// Same conversion as in DicomParser: "093000" has 6 characters and uses yyyyMMddkkmmss,
		// a longer time such as "093000.250000" has a fraction after the dot, kept to milliseconds,
		// and a null time gives midnight of the date in the default time zone.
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
			log.debug("Series date = " + sDate + ", time=" + sTime
					+ ", parsed =" + newDate.toLocaleString());
		}
		catch (ParseException e)
		{
			// A failed parse is logged with its inputs and null is returned, so the caller stores
			// a null date.
			log.error("Error parsing date " + sDate + ", time" + sTime, e);
		}
		return newDate;
	}
	
	
}
