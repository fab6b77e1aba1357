/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.common;

import java.util.Date;

public interface IDfTime {
	Date getDate();
}
