/*
 * Carries what DfcCreate.createObject needs to make one object. It holds the type and name, and
 * the string and date attributes that are set one by one. It also holds a folder path that is
 * linked only when it is not null, and a file with its content type that is imported only when the
 * file location is not null.
 */
package com.emc.solution.common.data;

import com.documentum.fc.common.IDfTime;

import java.util.HashMap;
import java.util.Map;

/** Describes one repository object to create or read. */
public class ObjectData {
	String strObjectName = null;
	String strObjectType = null;
	String strLinkLocation = null;
	/**
	 * Starts empty rather than null, so createObject's loops simply do nothing for an object
	 * without attributes; the getter hands out this same map, which callers such as
	 * OsaFixture.data fill in place.
	 */
	Map<String, String> stringAttributeMap = new HashMap<String, String>();
	Map<String, IDfTime> dateAttributeMap = new HashMap<String, IDfTime>();
	String strContentType = null;
	String strFileLocation = null;

	public String getObjectName() {
		return strObjectName;
	}
	public void setObjectName(String strObjectName) {
		this.strObjectName = strObjectName;
	}
	public String getObjectType() {
		return strObjectType;
	}
	public void setObjectType(String strObjectType) {
		this.strObjectType = strObjectType;
	}
	public String getLinkLocation() {
		return strLinkLocation;
	}
	public void setLinkLocation(String strLinkLocation) {
		this.strLinkLocation = strLinkLocation;
	}
	public Map<String, String> getStringAttributeMap() {
		return stringAttributeMap;
	}
	public void setStringAttributeMap(Map<String, String> stringAttributeMap) {
		this.stringAttributeMap = stringAttributeMap;
	}
	public Map<String, IDfTime> getDateAttributeMap() {
		return dateAttributeMap;
	}
	public void setDateAttributeMap(Map<String, IDfTime> dateAttributeMap) {
		this.dateAttributeMap = dateAttributeMap;
	}
	public String getContentType() {
		return strContentType;
	}
	public void setContentType(String strContentType) {
		this.strContentType = strContentType;
	}
	public String getFileLocation() {
		return strFileLocation;
	}
	public void setFileLocation(String strFileLocation) {
		this.strFileLocation = strFileLocation;
	}
}
