/*
 * A checked DfException subtype for a lookup that found no record, built the same way as
 * OsaException: context fields, a message passed to the superclass, and the cause set by
 * initCause. The four- and three-argument constructors delegate to the full one, and the latter
 * wraps the message in a new Exception as the cause. Stack frames go to the debug log unless the
 * cause is itself a RecordNotFoundException. In a chain of these, only the innermost one logs.
 */
package com.emc.solution.osa.common.exception;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;

import org.apache.log4j.Logger;

public class RecordNotFoundException extends DfException 
{
	private final Logger log = DfLogger.getLogger(this);
	private static final long serialVersionUID = 1L;
	private String strClassName = null;
	private String strMethodName = null;
	private String strContentId = null;
	private String strErrorMessage = null;
	private Throwable t = null;
	
	public RecordNotFoundException(String strClassName, String strMethodName,String strContentId, Throwable ex, String strErrorMessage)
	{
		super(strErrorMessage);
		if (strClassName == null)
			strClassName = "";
		else
			this.strClassName = strClassName;
		if (strMethodName == null)
			strMethodName = "";
		else
			this.strMethodName = strMethodName;
		if (strContentId == null)
			strContentId = "";
		else
			this.strContentId = strContentId;
		if (strErrorMessage == null)
			strErrorMessage = "";
		else
			this.strErrorMessage = strErrorMessage;
		t = ex;
		initCause(ex);
		
		// This test has the same effect as the one in OsaException. An outer wrapper whose cause
		// is this type skips the dump, so the inner one's frames appear only once.
		if(!(t instanceof RecordNotFoundException))
			logException(ex);
	}
	
	public RecordNotFoundException(String strClassName, String strMethodName, Throwable ex, String strErrorCode)
	{
		this(strClassName,strMethodName,null,ex,strErrorCode);
	}

	
	public RecordNotFoundException(String strClassName, String strMethodName, String strErrorCode)
	{
		this(strClassName,strMethodName,null, new Exception(strErrorCode),strErrorCode);
	}
	
	/**
	 * Writes one debug entry for each frame of ex, from the throwing frame outward.
	 */
	private final void logException(Throwable ex) 
	{
		
		int iCount=ex.getStackTrace().length;
		
		for (int i=0;i<iCount;i++)
		{
			log.debug(ex.getStackTrace()[i].toString());
		}
	}
}
