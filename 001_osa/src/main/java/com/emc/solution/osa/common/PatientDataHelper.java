/*
 * Reads patient attributes from osa_folder_patient by DQL and packs them into an ObjectData. The
 * patient can be found directly by patient id, or through the osa_fax_order carrying a given
 * accession number. Both query methods take their column list from getPatientAttributeString and
 * convert rows with createPatientDataObjectFromCollection, so the two must name the same
 * attributes. The class also offers single-object lookups for the patient folder and for the order
 * folder's path.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.emc.solution.common.data.ObjectData;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PatientDataHelper{

	String strPatientAttributeList = "";
	DfcCommon dfcCommon = new DfcCommon();
	protected final Logger log = Logger.getLogger(getClass());

	/**
	 * The subquery resolves the accession number to patient ids on fax orders. For order A1 the
	 * query ends where osa_patient_id in (select osa_patient_id from osa_fax_order where
	 * osa_accession_number = 'A1').
	 */
	public ObjectData getPatientDataFromOrder(String strOrderNumber, IDfSession session) throws DfException{

		IDfCollection coll = null;
		ObjectData patientData = null;
		StringBuffer buff = new StringBuffer();

		buff.append("select ");
		buff.append(getPatientAttributeString());
		buff.append(" from  ");
		buff.append("osa_folder_patient");
		buff.append(" where  ");
		buff.append("osa_patient_id");
		buff.append(" in ");
		buff.append("(select  ");
		buff.append("osa_patient_id");
		buff.append(" from  ");
		buff.append("osa_fax_order");
		buff.append(" where  ");
		buff.append("osa_accession_number");
		buff.append(" = '");
		// single quotes are doubled so the value stays inside the DQL literal
		buff.append(strOrderNumber == null ? null : strOrderNumber.replace("'", "''"));
		buff.append("')");

		log.info("Query to get Patient Object is "+buff.toString());

		try{

			coll = dfcCommon.executeQuery(buff, 3, session);
			patientData = createPatientDataObjectFromCollection(coll);


		} catch(DfException e){

			e.printStackTrace();
			throw e;
		}
		finally{

			// Closing is wrapped in its own try, so a close failure is only printed and does not
			// hide the result or the earlier exception.
			if(coll!=null){
				try {
					coll.close();
				} catch (DfException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The log line reads osa_patient_id from the string map that the converter built.
		log.info("Part "+patientData.getStringAttributeMap().get("osa_patient_id"));
		return patientData;
	}

	/**
	 * Selects by an exact patient id match. It returns null only when executeQuery hands back a
	 * null collection.
	 */
	public ObjectData getPatientDataFromPatientId(String strPatientId, IDfSession session) throws DfException{

		ObjectData patientData = null;
		IDfCollection coll = null;
		StringBuffer buff = new StringBuffer();

		buff.append("select ");
		buff.append(getPatientAttributeString());
		buff.append(" from  ");
		buff.append("osa_folder_patient");
		buff.append(" where  ");
		buff.append("osa_patient_id");
		buff.append(" = '");
		buff.append(strPatientId == null ? null : strPatientId.replace("'", "''"));
		buff.append("'");

		



		log.info("String to get Patient Attribute is "+buff.toString());

		try{

			coll = dfcCommon.executeQuery(buff, 3, session);

			if(coll!=null){

				patientData = createPatientDataObjectFromCollection(coll);
			}else{

				return null;
			}


		}catch(DfException e){

			e.printStackTrace();
			throw e;
		}
		finally{

			if(coll!=null){

				try {
					coll.close();
				} catch (DfException e) {
					e.printStackTrace();
				}
			}
		}
		log.info("Part "+patientData.getStringAttributeMap().get("osa_patient_id"));
		return patientData;

	}

	/**
	 * Returns the first osa_folder_patient whose osa_patient_id equals the argument, as an
	 * IDfSysObject.
	 */
	public IDfSysObject getPatientFolderFromPatientId(String strPatientID, IDfSession session) throws DfException{

		StringBuffer buff = new StringBuffer();

		buff.append("osa_folder_patient");
		buff.append(" where ");
		buff.append("osa_patient_id");
		buff.append(" = ");
		buff.append("'");
		buff.append(strPatientID == null ? null : strPatientID.replace("'", "''"));
		buff.append("'");

		log.info("Query to get Patient FOlder is "+buff.toString());

		return (IDfSysObject)session.getObjectByQualification(buff.toString());

	}


	/**
	 * Delegates to OsaHelper, so an unknown accession number raises RecordNotFoundException.
	 * Otherwise the first value of the order folder's repeating r_folder_path is returned, not the
	 * folder itself.
	 */
	public String getOrderFolderFromOrderNumber(String r_accession_number, IDfSession session) throws DfException{

		OsaHelper osaHelper = new OsaHelper();

		return osaHelper.getOrderFolderFromOrderNumber(r_accession_number, session).getRepeatingString("r_folder_path", 0);

	}

	/**
	 * Turns query rows into one ObjectData named after the patient id, typed osa_folder_patient
	 * and linked to /Patients. Thirteen attributes go into a string map, and osa_patient_dob goes
	 * into a separate date map through getTime. The same two maps are refilled on every row, so
	 * with two rows the second row's values remain. With zero rows the ObjectData comes back with
	 * no name, type, location or maps set. A null collection yields null.
	 */
	public ObjectData createPatientDataObjectFromCollection(IDfCollection coll)
	throws DfException{

		log.info("Inside method to build patient data");

		if(coll!=null){

			ObjectData patientData = new ObjectData();

			Map<String,String> stringMap = new HashMap<String, String>();
			Map timeMap = new HashMap();
			// Each row overwrites the same keys, so only the last row's values survive the loop.
			while(coll.next()){
				log.info("Creating data");
				patientData.setObjectName(coll.getString("osa_patient_id"));
				log.info("Object name is set ");
				patientData.setObjectType("osa_folder_patient");
				log.info("Object tupe is set");
				patientData.setLinkLocation("/Patients");
				log.info("link location is set");
				stringMap.put("osa_patient_id", coll.getString("osa_patient_id"));
				stringMap.put("osa_patient_name", coll.getString("osa_patient_name"));
				stringMap.put("osa_patient_address", coll.getString("osa_patient_address"));
				stringMap.put("osa_patient_ssn", coll.getString("osa_patient_ssn"));
				stringMap.put("osa_patient_emg_name", coll.getString("osa_patient_emg_name"));
				stringMap.put("osa_patient_emg_addrs", coll.getString("osa_patient_emg_addrs"));
				stringMap.put("osa_patient_emg_phone", coll.getString("osa_patient_emg_phone"));
				stringMap.put("osa_patient_insur", coll.getString("osa_patient_insur"));
				stringMap.put("osa_patient_insur_no", coll.getString("osa_patient_insur_no"));
				stringMap.put("osa_patient_insur_grp_no", coll.getString("osa_patient_insur_grp_no"));
				stringMap.put("osa_patient_phone", coll.getString("osa_patient_phone"));
				stringMap.put("osa_patient_alt_phone", coll.getString("osa_patient_alt_phone"));
				stringMap.put("osa_patient_sex", coll.getString("osa_patient_sex"));

				patientData.setStringAttributeMap(stringMap);
				log.info("String map is set to object");

				timeMap.put("osa_patient_dob", coll.getTime("osa_patient_dob"));

				patientData.setDateAttributeMap(timeMap);

				log.info("Time map is set to object");


			}
			log.info("returning patinet object "+patientData);
			return patientData;

		}

		return null;


	}

	/**
	 * Joins 14 attribute names with ", " and leaves no trailing comma after the last. These are
	 * exactly the columns the converter reads by name, so adding an attribute there means adding
	 * it here too.
	 */
	private String getPatientAttributeString(){


		StringBuffer buff = new StringBuffer();

		buff.append("osa_patient_address");
		buff.append(", ");

		buff.append("osa_patient_alt_phone");
		buff.append(", ");

		buff.append("osa_patient_dob");
		buff.append(", ");

		buff.append("osa_patient_emg_addrs");
		buff.append(", ");

		buff.append("osa_patient_emg_name");
		buff.append(", ");

		buff.append("osa_patient_emg_phone");
		buff.append(", ");

		buff.append("osa_patient_id");
		buff.append(", ");

		buff.append("osa_patient_insur_grp_no");
		buff.append(", ");

		buff.append("osa_patient_insur");
		buff.append(", ");

		buff.append("osa_patient_insur_no");
		buff.append(", ");

		buff.append("osa_patient_name");
		buff.append(", ");

		buff.append("osa_patient_phone");
		buff.append(", ");

		buff.append("osa_patient_ssn");
		buff.append(", ");

		buff.append("osa_patient_sex");
		log.info("Attribute String is "+buff.toString());

		return buff.toString();



	}



}
