/*
 * Maps each modality folder id to a study folder id. For every key of the given map it lists the
 * osa_folder_study objects inside that folder; the map's values are never read. A folder with no
 * study gets no entry. A lookup failure is printed and replaced by a new DfException without a
 * message.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ModalitHelper{

	private final Logger log = DfLogger.getLogger(this);

	DfcCommon dfcCommon = new DfcCommon();
	
	public Map<String, String> getStudyFromModality(IDfSession session, Map<String, String> modalityMap) throws DfException{

		Map<String, String> studyMap = new HashMap<String, String>();
		Iterator it = modalityMap.keySet().iterator();

		while(it.hasNext()){

			IDfCollection coll = null;

			String strModalityFolderId = (String) it.next();

			try{

				// A new collection is opened for each modality folder, and the finally below
				// closes it before the next key is processed.
				coll = dfcCommon.getFolderContentIdByTypeAndFolderId(session, strModalityFolderId,
						"osa_folder_study", false);
				while(coll.next())
				{
					String strStudyFolderId = coll.getString("r_object_id");

					// put overwrites any earlier entry, so if modality folder M holds studies S1
					// then S2, the map keeps M to S2.
					studyMap.put(strModalityFolderId, strStudyFolderId);
					
					log.info("Modality "+strModalityFolderId);
					log.info("StudyFolder Id "+strStudyFolderId);


				}

			}catch(DfException e){

				e.printStackTrace();
				throw new DfException();
			}finally{

				if(coll!=null){

					coll.close();

				}


			}

		}
		
		log.info("Returning Study Map "+studyMap);

		return studyMap;

	}
}
