/*
 * Carries one ObjectData for each level of the folder hierarchy, plus the repository name. The
 * hierarchy service reads patient, episode and order for an order tree, and modality, study and
 * series for an image tree. At each step it fills in the next level's link location from the
 * folder found or created above it.
 */
package com.emc.solution.osa.data;

import com.emc.solution.common.data.ObjectData;

public class MasterData {
	/**
	 * All fields start null and the getters return them unchecked, so the caller must set every
	 * level that the chosen hierarchy walks.
	 */
	ObjectData patientData = null;
	ObjectData episodeData = null;
	ObjectData orderData = null;
	ObjectData modalityData = null;
	ObjectData studyData = null;
    ObjectData seriesData = null;
    String strRepositoryName = null;
    
    
	public ObjectData getPatientData() {
		return patientData;
	}
	public void setPatientData(ObjectData patientData) {
		this.patientData = patientData;
	}
	public ObjectData getEpisodeData() {
		return episodeData;

	}
	public void setEpisodeData(ObjectData episodeData) {
		this.episodeData = episodeData;
	}
	public ObjectData getOrderData() {
		return orderData;
	}
	public void setOrderData(ObjectData orderData) {
		this.orderData = orderData;
	}
	public ObjectData getModalityData() {
		return modalityData;
	}
	public void setModalityData(ObjectData modalityData) {
		this.modalityData = modalityData;
	}
	public ObjectData getStudyData() {
		return studyData;
	}
	public void setStudyData(ObjectData studyData) {
		this.studyData = studyData;
	}
	public ObjectData getSeriesData() {
		return seriesData;
	}
	public void setSeriesData(ObjectData seriesData) {
		this.seriesData = seriesData;
	}
	public String getRepositoryName() {
		return strRepositoryName;
	}
	public void setRepositoryName(String strRepositoryName) {
		this.strRepositoryName = strRepositoryName;
	}
	
	
	
}
