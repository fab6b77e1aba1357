/*
 * Reads patient and order rows from the registered tables osa_patient_table and osa_order_table,
 * keyed by patient id. Patient rows go through PatientDataHelper's converter into an ObjectData.
 * Order rows yield an accession number. Each method closes its collection in finally.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Utility Class
 *
 */
public class PatientDataManager
{
	private final Logger log = DfLogger.getLogger(this);
	Map map = new HashMap();
	
	DfcCommon dfcCommon = new DfcCommon();
	/**
	 * The converter is reused from PatientDataHelper, so rows here must carry the same
	 * osa_patient_* column names it reads.
	 */
	PatientDataHelper patientDatahelper = new PatientDataHelper();

	/**
	 * 
	 * @param strPatientID - Patient id from Patient table
	 * @throws DfException
	 */
	public ObjectData getPatientDataObject(String strPatientID, IDfSession session) throws DfException
	{
		ObjectData objectData = null;
		
		StringBuffer buff = new StringBuffer();
		
		IDfCollection coll = null;
		
		// select * works only if the table's columns include every name the converter reads; a
		// missing one fails inside getString.
		buff.append("select * from dm_dbo.osa_patient_table where osa_patient_id = '");
		// single quotes are doubled so the value stays inside the DQL literal
		buff.append(strPatientID == null ? null : strPatientID.replace("'", "''"));
		buff.append("'");
		
		System.out.println("Query to get patient data is "+buff.toString());
		
		try
		{
			log.info("dfcComons is "+dfcCommon);
			 coll = dfcCommon.executeQuery(buff, 3, session);
			 objectData = patientDatahelper.createPatientDataObjectFromCollection(coll);
			 
			 System.out.println("Object data is "+objectData);
			
		}catch(DfException e){
			
			e.printStackTrace();
			// The original exception is printed, then a new DfException without its message is
			// thrown.
			throw new DfException();
		}finally
		{
			if(coll!=null)
			{
				coll.close();
			}
		}
		
		return objectData;
	}
	
	
	
	/**
	 * Return Order Number of the Patient 
	 * @param osa_patient_id
	 * @param session
	 * @throws DfException
	 */
	public String getOrderNumber(String osa_patient_id, IDfSession session) throws DfException
	{
		// Stays null when the patient has no order row.
		String strOrderNumber = null;
		IDfCollection coll = null;
		StringBuffer buff = new StringBuffer();
		buff.append("select * from dm_dbo.osa_order_table where osa_patient_id = '");
		buff.append(osa_patient_id == null ? null : osa_patient_id.replace("'", "''"));
		buff.append("'");
		
		try{
		
			coll = dfcCommon.executeQuery(buff, 3, session);
			// Every row overwrites strOrderNumber, so a patient with orders A1 and then A2 yields
			// A2, the last row returned.
			while(coll.next())
			{
				strOrderNumber = coll.getString("osa_accession_number");
				System.out.println("Order No is "+strOrderNumber);
			}
		
		}catch(DfException e){
			
			e.printStackTrace();
			throw e;
		}finally
		{
			if(coll!=null)
			{
				coll.close();
			}
		}
		
		return strOrderNumber;
		
	}
	
}
