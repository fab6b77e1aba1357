/* Stand-in for DFC, the Documentum client library, which no registry serves: only the members this project calls. */
package com.documentum.fc.client;

public interface IDfUser extends IDfPersistentObject {
}
