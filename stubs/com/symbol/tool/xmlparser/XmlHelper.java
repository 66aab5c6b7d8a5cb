/*
 * Stand-in for the XML helper of the device-management framework that loads this plug-in; the
 * framework can't be had on these machines. It builds the error documents that the plug-in
 * leaves in getLastError(): a characteristic element naming the type and the error code, with one
 * parm element for each name, value and error.
 */
package com.symbol.tool.xmlparser;

import org.w3c.dom.Element;

public class XmlHelper {

    /**
     * Adds the characteristic with its entries to doc, the host's request document, under its
     * root; where doc is null it goes into a new document as its root.
     */
    public static XmlDoc genReturnXMLDoc(XmlDoc doc, String type, String errorCode, String[] names,
                                         String[] values, String[] errors) {
        XmlDoc target = createCharErrorDoc(doc, type, errorCode);
        for (int i = 0; i < names.length; i++)
            addParm(target.characteristic, names[i], values[i], errors[i]);
        return target;
    }

    public static XmlDoc createCharErrorDoc(XmlDoc doc, String type, String errorCode) {
        XmlDoc target = doc == null ? new XmlDoc() : doc;
        Element characteristic = target.characteristic = target.document.createElement("characteristic");
        characteristic.setAttribute("type", type);
        characteristic.setAttribute("error", errorCode);
        if (target.document.getDocumentElement() == null)
            target.document.appendChild(characteristic);
        else
            target.document.getDocumentElement().appendChild(characteristic);
        return target;
    }

    /** Adds the entry to the characteristic last added to errorDoc and returns the whole text. */
    public static String createParmErrorString(XmlDoc errorDoc, String type, String name, String value,
                                               String error) {
        addParm(errorDoc.characteristic, name, value, error);
        return errorDoc.toXmlWholeDoc(false);
    }

    private static void addParm(Element characteristic, String name, String value, String error) {
        Element parm = characteristic.getOwnerDocument().createElement("parm");
        parm.setAttribute("name", name);
        if (value != null)
            parm.setAttribute("value", value);
        parm.setAttribute("error", error);
        characteristic.appendChild(parm);
    }
}
