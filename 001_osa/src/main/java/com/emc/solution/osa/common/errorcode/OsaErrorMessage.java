/*
 * Message texts for a missing patient, order or doctor user, a failed order generation, a null
 * link location and missing modality data.
 */
package com.emc.solution.osa.common.errorcode;

public interface OsaErrorMessage 
{
	public static final String PATIENT_DOES_NOT_EXIST_MESSAGE = "Patient Does Not Exist in the Reposotiry";
	public static final String ORDER_DOES_NOT_EXIST_MESSAGE = "Order Does Not Exists in the Repository";
	public static final String ORDER_NOT_GENERATED = "Order Could Not Be Generated";
	public static final String LINK_LOCATION_NULL = "Link Location Is Null";
	public static final String DOC_DOES_NOT_EXIST_MESSAGE = "Doctor Does Not Exist In The Repository As a User";
	public static final String MOD_DATA_MISSING_MESSAGE ="Modality Data is Missing";
}
