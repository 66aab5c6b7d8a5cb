/*
 * Stand-in for the XML document class of the device-management framework that loads this
 * plug-in; the framework can't be had on these machines. It holds only what the plug-in calls:
 * the error codes and the document's text.
 */
package com.symbol.tool.xmlparser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XmlDoc {
    public static final String ERR_UNKNOWN = "ERR_UNKNOWN";
    public static final String ERR_INVALID = "ERR_INVALID";
    public static final String ERR_UNSUPPORTED = "ERR_UNSUPPORTED";

    final Document document;
    /** The characteristic that XmlHelper added last. */
    Element characteristic;

    XmlDoc() {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The whole document as XML text, opened by an XML declaration when withDeclaration is set. */
    public String toXmlWholeDoc(boolean withDeclaration) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, withDeclaration ? "no" : "yes");
            StringWriter text = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(text));
            return text.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
