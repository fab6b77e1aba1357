/*
 * Navigates from an order's accession number to its study, series and report objects. A study
 * folder is found by accession number plus modality, and the series folders inside it are listed
 * by id. getStudyReportMap takes the study folder ids under an order folder from StudyHelper, then
 * collects the osa_medical_report ids inside each one.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReportHelper{

	private final Logger log = DfLogger.getLogger(this); 
	DfcCommon dfcCommon = new DfcCommon();

	/**
	 * For order A1 and modality CT the qualification becomes osa_folder_study where
	 * osa_accession_number = 'A1' and osa_modality = 'CT'. Null arguments become the text null
	 * inside the quotes.
	 */
	public IDfSysObject getStudyFolderFromReport(String strOrderNumber, IDfSession session, String strModality) throws DfException{

		StringBuffer buff = new StringBuffer();

		buff.append("osa_folder_study");
		buff.append(" where ");
		buff.append("osa_accession_number");
		buff.append(" = ");
		buff.append("'");
		// single quotes are doubled so the values stay inside the DQL literals
		buff.append(strOrderNumber == null ? null : strOrderNumber.replace("'", "''"));
		buff.append("'");
		buff.append(" and ");
		buff.append("osa_modality");
		buff.append(" = ");
		buff.append("'");
		buff.append(strModality == null ? null : strModality.replace("'", "''"));
		buff.append("'");

		log.info("Query to get Study Folder is "+buff.toString());

		return (IDfSysObject)session.getObjectByQualification(buff.toString());

	}

	/**
	 * Delegates to ImageDataHelper, which matches the order folder on accession number only.
	 */
	public  IDfSysObject getOrderFolderFromReport(String strOrderNumber, IDfSession session) throws DfException{

		ImageDataHelper imageDataHelper = new ImageDataHelper();
		return imageDataHelper.getOrderFolderFromOrderNumber(strOrderNumber,session);

	}

	/**
	 * Returns r_object_id values of the osa_folder_series objects in the matching study folder, in
	 * the order the collection yields them. When no study folder matches, it returns an empty list
	 * and opens no collection.
	 */
	public List getSeriesListFromReport(String strOrderNumber, String strModality, IDfSession session) throws DfException{

		List<String> seriesList = new LinkedList<String>();
		IDfCollection coll = null;
		IDfSysObject studyFolder = null;
		
		try{
//			study folder corresponding to the modality 
			
			 studyFolder = getStudyFolderFromReport(strOrderNumber,session, strModality);
			if(studyFolder==null)
				return seriesList;
			log.info("study folder is "+studyFolder.getObjectName());
		

			coll = dfcCommon.getFolderContentIdByTypeAndFolderId(session, studyFolder.getObjectId().toString(), 
					"osa_folder_series", false);

			while(coll.next()){

				seriesList.add(coll.getString("r_object_id"));

			}




		}catch(DfException e){

			e.printStackTrace();
			throw e;
		}finally{

			if(coll!=null)
			{
				coll.close();
			}
		}
		log.info("List of r_object_id of series folders is begin returned");
		return seriesList;

	}
	
	public void getStudyListFromOrderFolder()
	{
		
	}

	/**
	 * Maps each study folder id to the id of a medical report inside it. A study with several
	 * reports keeps the last one read, and a study without a report gets no entry.
	 */
	public Map<String, String> getStudyReportMap(IDfSession session, String strOrderFolderId) throws DfException {

		IDfCollection coll = null;

		StudyHelper studyHelper = new StudyHelper();
		
		Map<String, String> reportMap = new HashMap<String, String>();
		List<String> studyList = null;

		try {

			studyList = studyHelper.getStudyListFromOrderFolderId(session, strOrderFolderId);

			for (int i = 0; i < studyList.size(); i++) {

				coll = dfcCommon.getFolderContentIdByTypeAndFolderId(session, studyList.get(i),
						"osa_medical_report", false);

				while (coll.next()) {

					reportMap.put(studyList.get(i), coll.getString("r_object_id"));
				}

				// Each study opens its own collection, so it is closed here before the next one is
				// opened. Setting it to null stops finally from closing it a second time.
				coll.close();
				coll = null;
			}

		} catch (DfException e) {
			e.printStackTrace();
			throw e;
		} finally {

			if (coll != null) {
				coll.close();
			}
		}
		
		log.info("REturnign report list");

		return reportMap;

	}

}
