/*
 * Handles ScanModeMgr requests: one settable parameter, SCANMODEACTION, whose three accepted texts
 * map to mode codes 0, 1 and 2 passed to ScanModeOperation.setScanMode, and one query, VERSION,
 * which reports the app's version name. Names are matched case-insensitively by uppercasing them
 * and looking them up in the lists filled by the constructor. Each handler first resets lastError
 * to "ERR_SUCCESS" and replaces it with an XML error string on any failure, so the caller must
 * read getLastError right after the call it cares about.
 */
package com.symbol.mxmf.csp.scanmodemgr;

import android.content.Context;
import android.content.pm.PackageManager;

import com.symbol.tool.xmlparser.XmlDoc;
import com.symbol.tool.xmlparser.XmlHelper;

import java.util.Locale;

public class ScanModeCharacteristic extends Characteristic {
    /**
     * Set only by handleQuery and kept between calls; each query overwrites it before returning
     * it.
     */
    private int returnVal = SUCCESS;
    private Context context;
    /**
     * Written as the characteristic type into every error document built below.
     */
    private static String CHARACTERISTIC_TYPE="ScanModeMgr";

    // QNs and PNs
    private String[] validParmNames = {"SCANMODEACTION"};
    /**
     * Array order matters: a name's index is the case number in the matching switch.
     */
    private String[] validQueryNames = {"VERSION"};

    ScanModeOperation mScanModeOperation;
    /**
     * The name lists must be filled here, before any handler runs, since both handlers reject
     * names that are not in them.
     */
    public  ScanModeCharacteristic(Context context) {
        initializeParameterNames(validParmNames);
        initializeQueryNames(validQueryNames);
        this.context = context;
        mScanModeOperation = new ScanModeOperation(context);
    }
    @Override
    public int handleParameter(String pname, String pvalue, XmlDoc doc) throws Exception {
        // assume success; change condition if failure occurs
        lastError = "ERR_SUCCESS";
        String[] returnKeyNameArray = new String[1];
        String[] returnValueArray = new String[1];
        String[] returnerror = new String[1];
        int return_error_code = ERROR;
        // Locale.ENGLISH keeps uppercasing fixed; under a Turkish default locale "scanmodeaction"
        // would uppercase its i to a dotted capital and miss. pname must be non-null.
        if (!this.validParmNamesList.contains(pname.toUpperCase(Locale.ENGLISH))) {
            returnKeyNameArray[0]=pname;
            returnValueArray[0]=pvalue;returnerror[0]="Param type is not supported";
            // Unknown name: a fresh document (null base) with ERR_UNKNOWN carries the name, value
            // and message.
            lastError = XmlHelper.genReturnXMLDoc(null,
                    CHARACTERISTIC_TYPE,
                    XmlDoc.ERR_UNKNOWN,
                    returnKeyNameArray,
                    returnValueArray,
                    returnerror).toXmlWholeDoc(false);
            return ERROR;
        } else if(pvalue == null || pvalue.isEmpty()) {
            returnKeyNameArray[0]=pname;
            returnValueArray[0]=pvalue;
            returnerror[0]="Param value is null";
            lastError = XmlHelper.genReturnXMLDoc(null,
                    CHARACTERISTIC_TYPE,
                    XmlDoc.ERR_INVALID,
                    returnKeyNameArray,
                    returnValueArray,
                    returnerror).toXmlWholeDoc(false);
            return ERROR;
        } else {
            // The switch index follows the order of the parm names in the "validParmNames" array.
            switch (validParmNamesList.indexOf(pname.toUpperCase(Locale.ENGLISH))) {
                case 0:
                    // Process SCANMODEACTION parm
                    // ScanModeMgr 0 = Normal mode
                    // ScanModeMgr 1 = Scan 1 (Power is side key)
                    // ScanModeMgr 2 = Scan 2 (Power is front key)

                    boolean isScanModeSet;
                    // Matching ignores case but not spacing or punctuation: "NORMAL MODE" matches,
                    // "Normal  mode" with two spaces does not.
                    if(pvalue.equalsIgnoreCase("Normal mode")) {
                        // The mode code goes over as text, here "0".
                        isScanModeSet = mScanModeOperation.setScanMode(String.valueOf(0));
                        if(isScanModeSet){
                            return_error_code = SUCCESS;
                        } else {
                            returnKeyNameArray[0] = pname;
                            returnValueArray[0] = pvalue;
                            returnerror[0] = "Can't Set ScanMode to Normal mode";
                            lastError = XmlHelper.genReturnXMLDoc(null,CHARACTERISTIC_TYPE, XmlDoc.ERR_INVALID,returnKeyNameArray,returnValueArray,returnerror).toXmlWholeDoc(false);
                            return ERROR;
                        }
                    } else if(pvalue.equalsIgnoreCase("Scan 1 (Power is side key)")) {
                        isScanModeSet = mScanModeOperation.setScanMode(String.valueOf(1));
                        if(isScanModeSet){
                            return_error_code = SUCCESS;
                        } else {
                            returnKeyNameArray[0] = pname;
                            returnValueArray[0] = pvalue;
                            returnerror[0] = "Can't Set ScanMode to Scan 1 mode";
                            lastError = XmlHelper.genReturnXMLDoc(null,CHARACTERISTIC_TYPE, XmlDoc.ERR_INVALID,returnKeyNameArray,returnValueArray,returnerror).toXmlWholeDoc(false);
                            return ERROR;
                        }
                    }
                    else if(pvalue.equalsIgnoreCase("Scan 2 (Power is front key)")){
                        isScanModeSet = mScanModeOperation.setScanMode(String.valueOf(2));
                        if(isScanModeSet){
                            return_error_code = SUCCESS;
                        } else {
                            returnKeyNameArray[0] = pname;
                            returnValueArray[0] = pvalue;
                            returnerror[0] = "Can't Set ScanMode to Scan 2 mode";
                            lastError = XmlHelper.genReturnXMLDoc(null,CHARACTERISTIC_TYPE, XmlDoc.ERR_INVALID,returnKeyNameArray,returnValueArray,returnerror).toXmlWholeDoc(false);
                            return ERROR;
                        }
                    } else {
                        // Value of SCANMODEACTION not valid
                        lastError = XmlHelper.createParmErrorString(XmlHelper.createCharErrorDoc(doc,  CHARACTERISTIC_TYPE, XmlDoc.ERR_UNSUPPORTED), CHARACTERISTIC_TYPE, pname, pvalue, "Wrong value of param-value");
                        return ERROR;
                    }
                    break;
                // Reached only if a listed name has no case here; with one name the index is
                // always 0. Returns EXCEPTION (1), not ERROR.
                default:
                    // Unknown parmName
                    lastError = XmlHelper.createParmErrorString(XmlHelper.createCharErrorDoc(doc, CHARACTERISTIC_TYPE, XmlDoc.ERR_UNKNOWN), CHARACTERISTIC_TYPE, pname, pvalue, XmlDoc.ERR_UNKNOWN);
                    return_error_code = EXCEPTION;
            }
            // Only SUCCESS from case 0 or EXCEPTION from the default reaches this line.
            return return_error_code;
        }
    }

    @Override
    public int handleQuery(String pname, XmlDoc doc) throws PackageManager.NameNotFoundException {
        // assume success; change condition if failure occurs
        lastError = "ERR_SUCCESS";
        String[] returnKeyNameArray = new String[1];
        String[] returnValueArray = new String[1];
        String[] returnerror = new String[1];
        // For an unknown query, both the key and value slots hold the query name.
        if (!this.validQueryNamesList.contains(pname.toUpperCase(Locale.ENGLISH))) {
            returnKeyNameArray[0]=pname;returnValueArray[0]=pname;returnerror[0]="Param query is not supported";
            lastError = XmlHelper.genReturnXMLDoc(null,CHARACTERISTIC_TYPE,XmlDoc.ERR_UNKNOWN,returnKeyNameArray,returnValueArray,returnerror).toXmlWholeDoc(false);
            return ERROR;
        } else {

            // The switch index follows the order of the query names in the "validQueryNames" array.
            switch (validQueryNamesList.indexOf(pname.toUpperCase(Locale.ENGLISH))) {
                case 0:
                    // VERSION
                    // On success the caller reads the version through getLastError, not an error
                    // message.
                    lastError = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    returnVal = SUCCESS;
                    break;
                default:
                    // Unknown queryName
                    lastError = XmlHelper.createParmErrorString(XmlHelper.createCharErrorDoc(doc, CHARACTERISTIC_TYPE, XmlDoc.ERR_INVALID), CHARACTERISTIC_TYPE, pname, pname, "Wrong value of param - query");
                    returnVal = ERROR;
                    break;
            }
            // SUCCESS for VERSION, ERROR for the default branch.
            return returnVal;
        }
    }
}
