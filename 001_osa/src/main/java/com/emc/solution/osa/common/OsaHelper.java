/*
 * Resolves an order folder by its accession number and reads the referring-physician data stored
 * on it. getPhysicianData depends on getOrderFolderFromOrderNumber, which throws
 * RecordNotFoundException instead of returning null. The physician name on the folder must also
 * match an existing repository user, compared case-insensitively. The user's address is added to
 * the folder's physician attributes.
 */
package com.emc.solution.osa.common;

import com.documentum.fc.client.IDfFolder;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.client.IDfUser;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfLogger;
import com.emc.solution.common.util.DfcCommon;
import com.emc.solution.osa.common.exception.RecordNotFoundException;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class OsaHelper {
    private final Logger log = DfLogger.getLogger(this);
    DfcCommon dfcCommon = new DfcCommon();
    
    /**
     * Builds a qualification such as osa_folder_order where osa_accession_number = 'A1'. The match
     * is cast to IDfFolder, so the qualified type must be a folder type.
     */
    public IDfFolder getOrderFolderFromOrderNumber(String osa_accession_number, IDfSession session) 
    throws DfException
    {
        StringBuffer buff = new StringBuffer();
        
        buff.append("osa_folder_order").append(" where ");
        buff.append("osa_accession_number");
        buff.append(" = ").append("'");
        // single quotes are doubled so the value stays inside the DQL literal
        buff.append(osa_accession_number == null ? null : osa_accession_number.replace("'", "''")).append("'");
        log.info("strQualification "+buff.toString());
        IDfFolder orderFolder = (IDfFolder)session.getObjectByQualification(buff.toString());
        // A missing order is reported by exception, so callers never receive null from this
        // method.
        if(orderFolder==null)
            throw new RecordNotFoundException(this.getClass().getName(),"getOrderFolderFromOrderNumber(..)","Order Does Not Exist In The Repository");
        return orderFolder;
        
        
    }

    /**
     * Returns a map keyed by attribute name, with the four osa_ref_physician_* values from the
     * order folder plus user_address taken from the matching dm_user. Either the missing order or
     * the unknown physician makes it throw RecordNotFoundException.
     */
    public Map<String, String> getPhysicianData(IDfSession session, String strOrderNumber)throws RecordNotFoundException, DfException
    {
        Map<String, String> physicianMap = new HashMap<String, String>();
        IDfSysObject sysObject = getOrderFolderFromOrderNumber(strOrderNumber,session);
        // Both sides are lowercased, and quotes are doubled after lowering, so a name stored as
        // O'Neil produces the literal 'o''neil' and matches user o'neil.
        IDfUser physician = (IDfUser)session.getObjectByQualification(" dm_user where lower(user_name) = '"+sysObject.getString("osa_ref_physician_name").toLowerCase().replace("'", "''")+"'");
        if(physician==null)
        {
            log.info("Physician not found in the repository");
            throw new RecordNotFoundException(this.getClass().getName(),"getPhysicianData(..)","Doctor Does Not Exist In The Repository As a User");
        }
        else
        {
            physicianMap.put("osa_ref_physician_name", sysObject.getString("osa_ref_physician_name"));
            physicianMap.put("osa_ref_physician_addrs", sysObject.getString("osa_ref_physician_addrs"));
            physicianMap.put("osa_ref_physician_fax", sysObject.getString("osa_ref_physician_fax"));
            physicianMap.put("osa_ref_physician_phone", sysObject.getString("osa_ref_physician_phone"));
            String ref_phy = sysObject.getString("osa_ref_physician_name");
            log.info("*********************"+ref_phy);
            // user_address is the only value taken from the user object. Every other entry comes
            // from the order folder.
            physicianMap.put("user_address", physician.getString("user_address"));
            log.info("Returning Patient map");
            log.info(physicianMap.get("user_address"));
            return physicianMap;
        }
       }
    
    
}
