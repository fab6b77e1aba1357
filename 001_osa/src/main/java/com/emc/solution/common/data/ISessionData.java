package com.emc.solution.common.data;

import com.documentum.fc.client.IDfSession;

/** Hands a repository session to the classes that work on it; the caller that starts them provides it. */
public interface ISessionData {
	public IDfSession getSession();
}
