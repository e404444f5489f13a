/*
 * Builds a content URI string for each of five tables by joining the content scheme, one shared
 * authority and the table's TABLENAME constant.
 */
package com.app.smt.db;

public class OBD_URL 
{
    public static final String AUTHORITY = "com.app.smt.forg.database";  
	
    public static final String TAITAURL = "content://" + AUTHORITY + "/"
			+ TaiYaTable.TABLENAME;
    
    public static final String PEDOURL = "content://" + AUTHORITY + "/"
			+ PedometerTable.TABLENAME;
    
    public static final String SETTINGURL = "content://" + AUTHORITY + "/"
			+ SettingTable.TABLENAME;
    
    public static final String SLEEPURL = "content://" + AUTHORITY + "/"
			+ SleepTable.TABLENAME;
    
    public static final String ORDERURL = "content://" + AUTHORITY + "/"
			+ OrderTable.TABLENAME;
   
    /**
     * An empty array that holds no statements.
     */
    public static final String[] sqls = {};
}
