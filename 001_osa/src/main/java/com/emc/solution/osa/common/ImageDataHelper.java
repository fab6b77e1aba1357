/*
 * Finds the folders around an image object. Each step up the chain passes the previous folder's
 * object id back into getFolderByDocumentID: the series folder is the image's folder, the study
 * folder is the series folder's folder, and the modality folder is the study folder's folder.
 * Series and order folders can also be found directly by a DQL qualification on accession number.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import org.apache.log4j.Logger;

/**
 * Helper class for ImageData
 *
 */
public class ImageDataHelper{

	private final Logger log = DfLogger.getLogger(this);

	DfcCommon dfcCommon = new DfcCommon();

	/**
	 * Takes two lookups: image to series folder, then series folder to study folder.
	 */
	public IDfSysObject getStudyFolderFromImage(String strObjectId, IDfSession session) throws DfException{

		return dfcCommon.getFolderByDocumentID(

				getSeriesFolderFromImage(strObjectId,session).getObjectId().toString(), session);

	}

	public IDfSysObject getSeriesFolderFromImage(String strObjectId, IDfSession session) throws DfException{



		return dfcCommon.getFolderByDocumentID(strObjectId, session);

	}

	/**
	 * Takes three lookups in sequence, because it reuses getStudyFolderFromImage and then goes up
	 * one more level.
	 */
	public IDfSysObject getModalityFolderFromImage(String strObjectId, IDfSession session) throws DfException{

		return dfcCommon.getFolderByDocumentID(

				getStudyFolderFromImage(strObjectId,session).getObjectId().toString(), session);

	}

	/**
	 * For UID 1.2 and order A1 the qualification becomes osa_folder_series where
	 * osa_series_instance_uid = '1.2' and osa_accession_number = 'A1'. A null argument is appended
	 * as the text null inside the quotes.
	 */
	public IDfSysObject getSeriesFolderFromUID(String strSeriesUID, String strOrderNumber, IDfSession session) throws DfException{

		StringBuffer buff = new StringBuffer();

		buff.append("osa_folder_series");
		buff.append(" where ");
		buff.append("osa_series_instance_uid");
		buff.append(" = ");
		buff.append("'");
		// single quotes are doubled so the values stay inside the DQL literals
		buff.append(strSeriesUID == null ? null : strSeriesUID.replace("'", "''"));
		buff.append("'");
		buff.append(" and ");
		buff.append("osa_accession_number");
		buff.append(" = ");
		buff.append("'");
		buff.append(strOrderNumber == null ? null : strOrderNumber.replace("'", "''"));
		buff.append("'");

		log.info("Query to get series folder is "+buff.toString());

		return (IDfSysObject)session.getObjectByQualification(buff.toString());

	}


	/**
	 * Matches the order folder on accession number alone. The first matching object is returned,
	 * cast to IDfSysObject.
	 */
	public IDfSysObject getOrderFolderFromOrderNumber(String strOrderNumber, IDfSession session) throws DfException{

		StringBuffer buff = new StringBuffer();

		buff.append("osa_folder_order");
		buff.append(" where ");
		buff.append("osa_accession_number");
		buff.append(" = ");
		buff.append("'");
		buff.append(strOrderNumber == null ? null : strOrderNumber.replace("'", "''"));
		buff.append("'");

		log.info("Query to get order folder is "+buff.toString());

		return (IDfSysObject)session.getObjectByQualification(buff.toString());


	}



}
