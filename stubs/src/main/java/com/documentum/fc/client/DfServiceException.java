/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public class DfServiceException extends DfException {
	private static final long serialVersionUID = 1L;
}
