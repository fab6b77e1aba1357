package com.emc.solution.osa.service;

import com.documentum.fc.client.IDfService;

/**
* 
* This is a service interface for generating the appropriate links.
*  
*/
public interface IRelationshipManager extends IDfService {

public void createRelationshipInSameOrder();
public void fetchClinicalAssetsFromSameOrder();
public void createRelationshipWithOldModalities();
public void getchClinicalAssetsFromOldModalities();

}
