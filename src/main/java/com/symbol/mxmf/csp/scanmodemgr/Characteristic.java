/*
 * Base class for one configurable characteristic. A subclass fills the accepted parameter and
 * query names through the two initialize methods, then overrides handleParameter and handleQuery.
 * Those handlers return SUCCESS, ERROR or EXCEPTION and leave their detail in lastError, which the
 * caller reads through getLastError after each call. The defaults here accept everything and do
 * nothing.
 */
package com.symbol.mxmf.csp.scanmodemgr;

import android.content.pm.PackageManager;

import com.symbol.tool.xmlparser.XmlDoc;

import java.util.ArrayList;

public class Characteristic {
    public static final String DSD_VERSION = "4.3";
    public static int SUCCESS = 0;
    public static int ERROR = -1;
    public static int EXCEPTION = 1;

    public ArrayList<String> validParmNamesList = new ArrayList<String>();
    public ArrayList<String> validQueryNamesList = new ArrayList<String>();
    /**
     * Starts as "ERR_SUCCESS"; a handler may replace it with an error document or, as for a
     * version query, a plain result.
     */
    public String lastError = "ERR_SUCCESS";

    /**
     * Appends each name as given, so calling twice adds duplicates; subclasses look names up in
     * uppercase.
     */
    public void initializeParameterNames(String[] vpNames) {
        for (int i = 0; i < vpNames.length; i++)
            validParmNamesList.add(vpNames[i]);
    }

    public void initializeQueryNames(String[] vqNames) {
        for (int i = 0; i < vqNames.length; i++)
            validQueryNamesList.add(vqNames[i]);
    }

    public int handleParameter(String pname, String pvalue, XmlDoc doc) throws Exception {
        return SUCCESS;
    }

    public int handleQuery(String pname, XmlDoc doc) throws PackageManager.NameNotFoundException {
        return SUCCESS;
    }

    /**
     * Returning null means this characteristic has no sub-characteristics.
     */
    public Characteristic createSubCharacteristic(String name) {
        return null;
    }

    public void commit() {
    }

    public String getLastError() {
        return lastError;
    }

}
