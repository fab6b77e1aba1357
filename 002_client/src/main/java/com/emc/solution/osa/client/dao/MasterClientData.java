package com.emc.solution.osa.client.dao;

import com.documentum.fc.client.IDfSysObject;
import com.emc.solution.common.data.ObjectData;

import java.util.List;
import java.util.Map;

/** @description This class holds all client data. and this is value object **/
public class MasterClientData {
	
	/** Instance of patient dta object..value object */
	public ObjectData patientData = null;

	/** Instance of physician object */
	public Map<String, String> physicianMap = null;

	/** Modality object is stored in this */
	public Map<String, String> modalityMap = null;
	
	/** Modality to study map */
	public Map<String,String> studyModalityMap = null;

	/** series map for order **/
	public Map<String, List<String>> seriesMap = null;

	/** image map for series **/
	public Map<String,  List<String>> imageMap = null;

	/** order folder id is set in this variable */
	public String strOrderFolderId = null;

	/** fax order id is set in this variable */
	public String strFaxOrderId = null;

	/** map to hold the report to study id mapping **/
	public Map<String, String> studyReportMap = null;
	
    /** the selected repository object **/
	IDfSysObject sysObject = null;
	
	
	public ObjectData getPatientData() {
		return patientData;
	}

	public void setPatientData(ObjectData patientData) {
		this.patientData = patientData;
	}

	public Map<String, String> getPhysicianMap() {
		return physicianMap;
	}


	/**
	 * set the physician map
	 * 
	 * @param physicianMap
	 */
	public void setPhysicianMap(Map<String, String> physicianMap) {
		this.physicianMap = physicianMap;
	}

	public String getFaxOrderId() {
		return strFaxOrderId;
	}

	public void setFaxOrderId(String strFaxOrderId) {
		this.strFaxOrderId = strFaxOrderId;
	}

	public String getOrderFolderId() {
		return strOrderFolderId;
	}

	public void setOrderFolderId(String strOrderFolderId) {
		this.strOrderFolderId = strOrderFolderId;
	}

	public Map<String, List<String>> getImageMap() {
		return imageMap;
	}

	public void setImageMap(Map<String, List<String>> imageMap) {
		this.imageMap = imageMap;
	}

	public Map<String, List<String>> getSeriesMap() {
		return seriesMap;
	}

	public void setSeriesMap(Map<String, List<String>> seriesMap) {
		this.seriesMap = seriesMap;
	}

	public Map<String, String> getStudyReportMap() {
		return studyReportMap;
	}

	public void setStudyReportMap(Map<String, String> studyReportMap) {
		this.studyReportMap = studyReportMap;
	}

	public Map<String, String> getModalityMap() {
		return modalityMap;
	}

	public void setModalityMap(Map<String, String> modalityMap) {
		this.modalityMap = modalityMap;
	}

	public IDfSysObject getSysObject() {
		return sysObject;
	}

	public void setSysObject(IDfSysObject sysObject) {
		this.sysObject = sysObject;
	}

	public Map<String, String> getStudyModalityMap() {
		return studyModalityMap;
	}

	public void setStudyModalityMap(Map<String, String> studyModalityMap) {
		this.studyModalityMap = studyModalityMap;
	}

	
	
}
