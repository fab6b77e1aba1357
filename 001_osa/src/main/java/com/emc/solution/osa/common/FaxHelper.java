/*
 * Finds the first osa_fax_order object stored in the given folder and returns its r_object_id, or
 * null when the folder holds none. The collection is closed in finally on every path. A lookup
 * failure is printed, then replaced by a new DfException that carries no message.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import org.apache.log4j.Logger;

public class FaxHelper{
	
	private final Logger log = DfLogger.getLogger(this);
	
	DfcCommon dfcCommon = new DfcCommon();
	
	
	public String getFaxOrderIdFromOrderNumber(IDfSession session,
			String strOrderFolderId)throws DfException{

		IDfCollection coll = null;

		try{


			coll = dfcCommon.getFolderContentIdByTypeAndFolderId(
					session,strOrderFolderId,"osa_fax_order",false);

			// Only the first row is read, so when a folder holds several fax orders the others are
			// ignored.
			if(coll.next()){

				log.info("Returning r_object_id of fax");
				return coll.getString("r_object_id");

			}
		}catch(DfException e){
			e.printStackTrace();
			throw new DfException();
		}finally{

			if(coll!=null){

				coll.close();

			}
		}

		log.info("No faxd order found returmnnign null");

		return null;

	}


}
