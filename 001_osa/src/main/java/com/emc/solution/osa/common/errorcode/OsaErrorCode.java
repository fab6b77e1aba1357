/*
 * Integer codes for a patient (101) and an order (102) missing from the repository.
 */
package com.emc.solution.osa.common.errorcode;

public interface OsaErrorCode 
 {
	public static final int PATIENT_DOES_NOT_EXIST_REPOSITORY = 101;
	public static final int ORDER_DOES_NOT_EXISTS_REPOSITORY = 102;
	
 }
