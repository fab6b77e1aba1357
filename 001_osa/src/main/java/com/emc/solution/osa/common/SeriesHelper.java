/*
 * Builds lists and maps of repository object ids for an order's folder tree, all through one query
 * routine. getObjectListFromParent asks DfcCommon for the children of one folder that match a type
 * and collects each row's r_object_id. The two map methods call it once for the order folder and
 * then once per child folder found, so an order with three series folders costs four queries.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SeriesHelper
{
	private final Logger log = DfLogger.getLogger(this);
	DfcCommon dfcCommon = new DfcCommon();
	
	/**
	 * Keys are the series folder ids found under the order, and each value is that series' image
	 * id list; both searches pass true for the subfolder flag. An order with no series folders
	 * yields an empty map.
	 */
	public Map<String,List<String>> getSeriesImageMap(IDfSession session, String strOrderFolderId) throws DfException
	{
		Map<String, List<String>> seriesImageMap = new HashMap<String,List<String>>();
		List<String> seriesFolderList = getObjectListFromParent(session, strOrderFolderId,"osa_folder_series", true);
			for (int i=0; i < seriesFolderList.size(); i++)
				{
					log.info("LLLLLLLLLLLLLLL  "+seriesFolderList.get(i));
					seriesImageMap.put(seriesFolderList.get(i), getObjectListFromParent(session, seriesFolderList.get(i),"osa_medical_image", true));
				}
			return seriesImageMap; 
	}
	
	
	public List<String> getImageListFromSeriesFolder(IDfSession session, String strSeriesFolderId) throws DfException
	
	{
		log.info("Returning list of images in a series");
		return getObjectListFromParent(session, strSeriesFolderId,"osa_medical_image", false);
	}
	
	/**
	 * The subfolder flag goes to DfcCommon unchanged. Ids are kept in the order the collection
	 * returns them. The collection is closed in finally on both the normal and the exception path,
	 * but only if the query returned one.
	 */
	public List<String> getObjectListFromParent(IDfSession session,String strStudyFolderId, String childType,boolean includeSubfolders) throws DfException
	{
		IDfCollection coll = null;
		List<String> seriesList = new LinkedList<String>();
		try
		{
			coll = dfcCommon.getFolderContentIdByTypeAndFolderId(session, strStudyFolderId,childType, includeSubfolders);
			while (coll.next())
			{
				seriesList.add(coll.getString("r_object_id"));
				log.info("r_object_id of child is "+coll.getString("r_object_id"));
			}
		}
		catch(DfException e)
		{
			e.printStackTrace();
			throw new DfException();
		}
		finally
		{
			if (coll != null)
				coll.close();
		}
		log.info("REturning child list");
		return seriesList;
		
	}
	
	/**
	 * Studies are searched with the subfolder flag set, while each study's series are searched
	 * with it cleared. An order holding two studies with three series each gives two keys, each
	 * mapped to a list of three ids.
	 */
	public Map<String,List<String>> getStudySeriesMap(IDfSession session,String strOrderFolderId) throws DfException
	{
		Map<String,List<String>> studySeriesMap = new HashMap<String,List<String>>();
		
		List<String> studyFolderlist = getObjectListFromParent(session, strOrderFolderId,"osa_folder_study", true);
		for (int i=0; i < studyFolderlist.size(); i++)
		{
			studySeriesMap.put(studyFolderlist.get(i), getObjectListFromParent(session, studyFolderlist.get(i),"osa_folder_series", false));
		}
		return studySeriesMap; 
	}
}
