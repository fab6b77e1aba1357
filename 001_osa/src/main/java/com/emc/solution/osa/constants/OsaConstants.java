/*
 * Holds the shared string names used when talking to the repository: object types, attribute
 * names, folder paths, ACL names, a date pattern and a table name. As interface fields they are
 * implicitly public, static and final, so any class can read them, or implement the interface and
 * use them unqualified. Each value is the literal name the repository sees, so changing one
 * changes what queries and created objects refer to.
 */
package com.emc.solution.osa.constants;

public interface OsaConstants {

	/**
	 * Name of the standard object id attribute, usable as a map key or in a query select list.
	 */
	static final public String R_OBJECT_ID = "r_object_id";

	/**
	 * Plain lower-case labels for the three kinds of incoming asset.
	 */
	static final public String FAX = "fax";
	static final public String IMAGE = "image";
	static final public String REPORT = "report";
	/**
	 * Folder paths are absolute and are meant to be joined. For example, the cabinet plus
	 * IMAGE_FOLDER gives /Incoming Assets/Images, which is the same link location the ingestion
	 * builder sets on each image.
	 */
	static final public String INCOMING_CABINET = "/Incoming Assets";
	static final public String FAX_FOLDER = "/Fax";
	static final public String IMAGE_FOLDER = "/Images";


	//constants that needed to create Metadata
	static final public String OSA_FOLDER_PATIENT = "osa_folder_patient";
	/**
	 * The ingestion builder reads osa_patient_id and osa_patient_name as columns of the image
	 * table and stores them under these same names.
	 */
	static final public String OSA_PATIENT_ID ="osa_patient_id";
	static final public String OSA_PATIENT_NAME ="osa_patient_name";
	static final public String OSA_PATIENT_ADDRESS ="osa_patient_address";
	static final public String OSA_PATIENT_ALT_PHONE ="osa_patient_alt_phone";
	static final public String OSA_PATIENT_SSN ="osa_patient_ssn";
	static final public String OSA_PATIENT_EMG_CONTACT_NAME ="osa_patient_emg_name";
	static final public String OSA_PATIENT_EMG_CONTACT_ADDRESS ="osa_patient_emg_addrs";
	static final public String OSA_PATIENT_EMG_CONTACT_PHONE ="osa_patient_emg_phone";
	static final public String OSA_PATIENT_INSURANCE_NAME ="osa_patient_insur";
	static final public String OSA_PATIENT_INSURANCE_NUMBER ="osa_patient_insur_no";
	static final public String OSA_PATIENT_INSURANCE_GROUP_NUMBER ="osa_patient_insur_grp_no";
	static final public String OSA_PATIENT_PHONE ="osa_patient_phone";
	static final public String OSA_PATIENT_DOB  ="osa_patient_dob";
	static final public String OSA_PATIENT_SEX  ="osa_patient_sex";
	static final public String OSA_FOLDER_ENCOUNTER = "osa_folder_encounter";
	static final public String OSA_ENC_DATE = "osa_enc_date";
	static final public String OSA_REF_PHYSICIAN_NAME ="osa_ref_physician_name";
	/**
	 * The value breaks the osa_ prefix pattern: it is the plain name user_address, so anything
	 * looked up through this constant uses that name.
	 */
	static final public String OSA_REF_PHYSICIAN_EMAIL ="user_address";
	static final public String OSA_ACCESSION_NUMBER = "osa_accession_number";
	static final public String OSA_REF_PHYSICIAN_ADDRS = "osa_ref_physician_addrs";
	static final public String OSA_REF_PHYSICIAN_PHONE = "osa_ref_physician_phone";
	static final public String OSA_REF_PHYSICIAN_FAX = "osa_ref_physician_fax";
	static final public String OSA_FOLDER_ORDER = "osa_folder_order";
	static final public String OSA_FAX_ORDER = "osa_fax_order";
	static final public String OSA_ORDER_DATE = "osa_order_date";
	/**
	 * Ends in a space, so appending an order number such as 42 gives "Fax Order: 42".
	 */
	static final public String FAX_ORDER_PREFIX =  "Fax Order: ";
	static final public String OSA_FOLDER_MODALITY = "osa_folder_modality";
	static final public String OSA_MODALITY = "osa_modality";
	static final public String OSA_MODALITIES_IN_STUDY = "osa_modalities_in_study";
	static final public String OSA_FOLDER_STUDY = "osa_folder_study";
	static final public String OSA_STUDY_ID = "osa_study_id";
	static final public String OSA_STUDY_INSTANCE_UID = "osa_study_instance_uid";
	static final public String OSA_STUDY_DATE = "osa_study_date";
	static final public String OSA_STUDY_DESCRIPTION = "osa_study_description";
	static final public String OSA_FOLDER_SERIES = "osa_folder_series";
	static final public String OSA_SERIES_DESCRIPTION = "osa_series_description";
	static final public String OSA_SERIES_INSTANCE_UID = "osa_series_instance_uid";
	static final public String OSA_SERIES_NUMBER = "osa_series_number";
	static final public String OSA_SERIES_SEQ = "osa_series_seq";
	static final public String OSA_ACL_FOLDER = "osa_acl_folder";
	static final public String OSA_ACL_FOLDER_ORDER = "osa_acl_folder_order";
	static final public String OSA_ACL_ASSETS = "osa_acl_assets";
	/**
	 * Pattern in the java.text.SimpleDateFormat letter style: a four-digit year, a two-digit month
	 * and a two-digit day, joined by hyphens.
	 */
	static final public String TIME_PATTERN_YYYY_MM_DD = "yyyy-MM-dd";
	static final public String OSA_MEDICAL_REPORT = "osa_medical_report";
	static final public String CPT_CODE = "osa_cpt_code";
	static final public String ICD9_CODE = "osa_icd9_code";
	/**
	 * Schema-qualified with dm_dbo, the same form as the image table that the ingestion query
	 * selects from.
	 */
	static final public String UCR_TABLE = "dm_dbo.osa_ucr_table";


	
	static final public String STORAGE_MIGRATION_DATE = "osa_storage_migration_date";

	
	/**
	 * Object type given to each image the ingestion builder creates. Several of the attribute
	 * names that follow match the columns it copies.
	 */
	static final public String OSA_MEDICAL_IMAGE = "osa_medical_image";
	static final public String OSA_IMAGE_GUID="osa_image_guid";
	static final public String OSA_IMAGE_NUMBER="osa_image_number";
	static final public String OSA_IMAGE_UID="osa_image_uid";
	static final public String OSA_INSTITUTION_NAME ="osa_institution_name";
	static final public String WINDOW_CENTER = "osa_window_center";
	static final public String WINDOW_WIDTH="osa_window_width";
	static final public String WINDOW_CENTER_WIDTH_EXPLAINATION="osa_window_center_width_exp";
	static final public String MIGRATION_DATE = "osa_migration_date";
	static final public String IMAGE_SHA1_HASH="osa_sha1_hash";

}
