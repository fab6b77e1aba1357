/*
 * Starts image ingestion by handing the session data to a new IngestionObjectBuilder on each call,
 * so builder state never carries over between runs.
 */
package com.emc.solution.osa.simulate.ingestion;

import com.documentum.fc.common.DfException;
import com.emc.solution.common.data.ISessionData;

public class IngestImageToRepository {
	public void start(ISessionData sessonData) throws DfException{
		new IngestionObjectBuilder().startBuildingObject(sessonData);
	}
	private void getObjectDataList(ISessionData sessonData){
		
	}

}
