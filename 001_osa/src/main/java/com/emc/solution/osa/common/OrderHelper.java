/*
 * Builds a map from each osa_folder_modality object directly inside a folder to that object's
 * name. The ids come from a content query, and each name comes from a separate fetch by id. The
 * keys have the shape that ModalitHelper.getStudyFromModality iterates over. Exceptions are
 * rethrown unchanged after printing.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class OrderHelper{

	DfcCommon dfcCommon = new DfcCommon();
	private final Logger log = DfLogger.getLogger(this);

	public Map<String, String> getModalityMap(IDfSession session, String strFolderId) throws DfException{

		Map<String, String> modalityMap = new HashMap<String, String>();
		IDfCollection coll = null;

		try{

			coll = dfcCommon.getFolderContentIdByTypeAndFolderId(
					session, strFolderId, "osa_folder_modality", false);

			while(coll.next()){

				String strObjectId = coll.getString("r_object_id");
				// This fetch runs once per row, so a folder with n modalities costs n object
				// fetches on top of the content query.
				String strObjectName = dfcCommon.getExistingObjectByID(strObjectId, session).getObjectName();

				modalityMap.put(strObjectId, strObjectName);
			}

		}catch(DfException e){

			e.printStackTrace();
			throw e;
		}finally{

			if(coll!=null){

				coll.close();
			}
		}

		log.info("Modality map is being returned");
		return modalityMap;


	}

}
