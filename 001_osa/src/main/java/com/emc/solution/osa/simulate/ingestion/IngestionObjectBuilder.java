/*
 * Reads image rows for one patient from a database table through DQL and turns each row into an
 * ObjectData describing an osa_medical_image. Each ObjectData is passed to DfcCreate together with
 * the session. startBuildingObject sets the session and helpers first, then runs the query and
 * loops over the rows, and the collection is closed whatever happens. Each row supplies string and
 * time attributes, the file name used as the object name, and the file path for the content.
 */
package com.emc.solution.osa.simulate.ingestion;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfTime;
import com.emc.solution.common.data.ISessionData;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.common.util.DfcCreate;
import com.emc.solution.osa.constants.OsaConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class IngestionObjectBuilder {

	
	
	
	protected final Logger log = Logger.getLogger(getClass());
	/**
	 * Set by initParams; startIngestion reads the session from it, so it must be set first.
	 */
	ISessionData sessionData = null;
	DfcCreate dfcCreate = null;
	DfcCommon dfcCommon = new DfcCommon();
	
	/**
	 * The order matters: initParams must run before startIngestion, which would otherwise find
	 * sessionData and dfcCreate still null.
	 */
	public void startBuildingObject(ISessionData sessionData) throws DfException{
		initParams(sessionData);
		startIngestion();
	}
	private void initParams(ISessionData sessionData ){
		this.sessionData = sessionData;
		dfcCreate = new DfcCreate();
		dfcCommon = new DfcCommon();
		
	}
	private void startIngestion() throws DfException {
		
		IDfCollection coll= null;
		ObjectData objectData ;
		IDfSysObject sysObject=null;
		
         try{
        	 // Passing 10 caps the result at ten rows through the return_top hint built by
        	 // getQueryToFetchImageDetails.
        	 coll=dfcCommon.executeQuery(getQueryToFetchImageDetails("10"), 3, sessionData.getSession());
             
        	 // One object is built and handed to createObject per row. An exception on any row is
        	 // printed and rethrown, which stops the loop and skips the rows after it.
        	 while(coll.next()){
             objectData=buildIngestionObject(coll);
             System.out.println("2: Obj Data" + objectData);
             sysObject=dfcCreate.createObject(objectData, sessionData.getSession());
             log.info("Name of sysObject is " + sysObject.getObjectName());
        	 }
         }catch (DfException e) {
        	 e.printStackTrace();
        	 throw e;
         }finally{
        	 // The null check covers a failure inside executeQuery, where no collection was
        	 // assigned; otherwise the collection is closed on both success and error.
        	 if(coll!=null)
        		 coll.close();
         }
	}
	/**
	 * 
	 * @param coll
	 * @return objectData
	 * @throws DfException
	 */
	private ObjectData buildIngestionObject(IDfCollection coll)throws DfException{
		
		// Map keys are the same strings as the table's column names and the OsaConstants values,
		// such as osa_patient_id, so each attribute is copied under its own name.
		ObjectData objectData=new ObjectData();
		Map<String,String> stringMap=  new HashMap<String,String>();
		stringMap.put("osa_patient_id",coll.getString("osa_patient_id"));
		System.out.println("pat ID"+coll.getString("osa_patient_id"));
		stringMap.put("osa_patient_name",coll.getString("osa_patient_name") );
		stringMap.put("osa_image_guid",coll.getString("osa_image_guid"));
		stringMap.put("osa_image_number", coll.getString("osa_image_number"));
		stringMap.put("osa_image_uid",coll.getString("osa_image_uid") );
		stringMap.put("osa_series_instance_uid", coll.getString("osa_series_instance_uid"));
		stringMap.put("osa_series_number",coll.getString("osa_series_number") );
		stringMap.put("osa_study_description", coll.getString("osa_study_description"));
		stringMap.put("osa_study_id", coll.getString("osa_study_id"));
		stringMap.put("osa_study_instance_uid", coll.getString("osa_study_instance_uid"));
		stringMap.put("osa_modality", coll.getString("osa_modality"));
		stringMap.put("osa_modalities_in_study", coll.getString("osa_modalities_in_study"));
		stringMap.put("osa_accession_number", coll.getString("osa_accession_number"));
		objectData.setStringAttributeMap(stringMap);
		
		// Only the study date and the patient date of birth are read as times; every other copied
		// column is taken as a string.
		Map<String,IDfTime> timeMap=  new HashMap<String,IDfTime>();
		timeMap.put("osa_study_date",coll.getTime("osa_study_date") );
		timeMap.put("osa_patient_dob", coll.getTime("osa_patient_dob"));
		objectData.setDateAttributeMap(timeMap);
		// Every image gets the same fixed folder, the incoming cabinet joined with the images
		// folder.
		objectData.setLinkLocation("/Incoming Assets/Images");
		objectData.setContentType("dicom");
		objectData.setObjectType("osa_medical_image");
		objectData.setObjectName(coll.getString("osa_file_name"));
		// The path is the row's directory joined to its file name with the local separator. For
		// example, directory /data/in and name a.dcm give /data/in/a.dcm on a Unix host.
		objectData.setFileLocation(coll.getString("osa_file_location")+File.separator+coll.getString("osa_file_name"));
		
		
		
		return objectData;
	}


private Map<String,String> buildStringAttributeMap(IDfCollection coll)throws DfException{
	
Map<String,String> stringMap=  new HashMap<String,String>();

stringMap.put("osa_patient_id",coll.getString("osa_patient_id"));
stringMap.put("osa_patient_name",coll.getString("osa_patient_name") );
stringMap.put("osa_image_guid",coll.getString("osa_image_guid"));
stringMap.put("osa_image_number", coll.getString("osa_image_number"));
stringMap.put("osa_image_uid",coll.getString("osa_image_uid") );
stringMap.put("osa_series_instance_uid", coll.getString("osa_series_instance_uid"));
stringMap.put("osa_series_number",coll.getString("osa_series_number") );
stringMap.put("osa_study_description", coll.getString("osa_study_description"));
stringMap.put("osa_study_id", coll.getString("osa_study_id"));
stringMap.put("osa_study_instance_uid", coll.getString("osa_study_instance_uid"));
stringMap.put("osa_modality", coll.getString("osa_modality"));
stringMap.put("osa_modalities_in_study", coll.getString("osa_modalities_in_study"));
stringMap.put("osa_accession_number", coll.getString("osa_accession_number"));


return stringMap;
}
	private Map<String,IDfTime> buildDateAttributeMap(IDfCollection coll)throws DfException{
		Map<String,IDfTime> timeMap=  new HashMap<String,IDfTime>();
		timeMap.put("osa_study_date",coll.getTime("osa_study_date") );
		timeMap.put("osa_patient_dob", coll.getTime("osa_patient_dob"));
		return timeMap;
	}
	private void buildBooleanAttributeMap(IDfCollection coll)throws DfException{
		
	}
	private void buildIntegerAttributeMap(IDfCollection coll)throws DfException{
		
	}
	
	/**
	 * Builds a select * over the image table, filtered to one fixed patient id literal, and
	 * appends the return_top hint when a limit is given.
	 */
	private StringBuffer getQueryToFetchImageDetails(String strUpperLimitOfRows){
		StringBuffer buff = new StringBuffer();
		buff.append("select * from dm_dbo.osa_image_table  where ");
		buff.append(OsaConstants.OSA_PATIENT_ID);
		buff.append(" = '");
		buff.append("ABCDEF");
	
		buff.append("'");
		// A null or empty limit leaves the hint off, so all matching rows come back. With 10, the
		// query ends in enable (return_top 10).
		if(((strUpperLimitOfRows != null) && !strUpperLimitOfRows.isEmpty())) {
        	 /* return the Top X Rows. here X is the upper limit*/
             buff.append(" enable (return_top ");
             buff.append(strUpperLimitOfRows);
             buff.append(")");
         }
		log.info("Query to get Metadata from table is "+ buff.toString());
		return buff;
	}

	}
