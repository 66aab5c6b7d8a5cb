/*
 * Checks ScanModeCharacteristic under Robolectric by calling handleParameter and handleQuery as
 * the host would, then reading the return code, getLastError() and the stored scan_mode setting.
 * The @Before method gives each test a fresh characteristic over the application Context. Accepted
 * values match whatever their letter case and store "0", "1" or "2". Rejected names, empty values
 * and unknown values give ERROR and a well-formed XML error document, which assertXmlError parses
 * and checks. One test shadows Settings.System so that every write fails, and two tests cover the
 * version query and an unknown query.
 */
package com.symbol.mxmf.csp.scanmodemgr;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/** Drives the plug-in as the device-management host does: one characteristic, then requests. */
@RunWith(RobolectricTestRunner.class)
public class ScanModeCharacteristicTest {
    private Context context;
    private ScanModeCharacteristic characteristic;

    /** A device that refuses every write to its system settings. */
    @Implements(Settings.System.class)
    public static class RefusingSystemSettings {
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            return false;
        }
    }

    @Before
    public void createAsTheHostDoes() {
        context = RuntimeEnvironment.getApplication();
        // A new characteristic for each test keeps one test's getLastError() from carrying into
        // the next.
        characteristic = new ScanModeCharacteristic(context);
    }

    private String scanMode() {
        // Reads the setting from the same resolver, so the tests check what was actually stored
        // rather than what the characteristic reports.
        return Settings.System.getString(context.getContentResolver(), "scan_mode");
    }

    /** Parses the error, so it must be well-formed, and checks its characteristic and one entry. */
    private static void assertXmlError(String xml, String code, String name, String value, String error)
            throws Exception {
        // Parsing throws on malformed text, so this also checks that <, & and quotes in the echoed
        // value were escaped.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        assertEquals("ScanModeMgr", root.getAttribute("type"));
        assertEquals(code, root.getAttribute("error"));
        // Only the first parm is checked; every error document expected here carries exactly one
        // entry.
        Element parm = (Element) root.getElementsByTagName("parm").item(0);
        assertEquals(name, parm.getAttribute("name"));
        assertEquals(value, parm.getAttribute("value"));
        assertEquals(error, parm.getAttribute("error"));
    }

    @Test
    public void scanModeActionSetsEachModeWhateverTheLetterCase() throws Exception {
        // Each pair is a value written in a different letter case, followed by the scan_mode
        // string it must store.
        String[][] modes = {{"NORMAL mode", "0"}, {"scan 1 (power is SIDE key)", "1"},
                {"Scan 2 (Power Is Front Key)", "2"}};
        for (String[] mode : modes) {
            assertEquals(Characteristic.SUCCESS, characteristic.handleParameter("ScanModeAction", mode[0], null));
            assertEquals("ERR_SUCCESS", characteristic.getLastError());
            assertEquals(mode[1], scanMode());
        }
    }

    @Test
    public void rejectedParmsLeaveTheScanModeAndAnXmlError() throws Exception {
        // Sets mode 1 first, with the parm name in capitals, so that the check at the end can show
        // that none of the rejected calls changed it.
        characteristic.handleParameter("SCANMODEACTION", "Scan 1 (Power is side key)", null);

        // An unknown parm name gives ERR_UNKNOWN, and the entry still echoes the value.
        assertEquals(Characteristic.ERROR, characteristic.handleParameter("ScanModeTrigger", "Normal mode", null));
        assertXmlError(characteristic.getLastError(), "ERR_UNKNOWN", "ScanModeTrigger", "Normal mode",
                "Param type is not supported");

        // An empty value counts as a missing one and gives ERR_INVALID.
        assertEquals(Characteristic.ERROR, characteristic.handleParameter("ScanModeAction", "", null));
        assertXmlError(characteristic.getLastError(), "ERR_INVALID", "ScanModeAction", "", "Param value is null");

        // The value holds XML special characters, and parsing it back unchanged shows that they
        // were escaped.
        assertEquals(Characteristic.ERROR, characteristic.handleParameter("ScanModeAction", "Scan <3> & \"more\"", null));
        assertXmlError(characteristic.getLastError(), "ERR_UNSUPPORTED", "ScanModeAction", "Scan <3> & \"more\"",
                "Wrong value of param-value");

        assertEquals("1", scanMode());
    }

    @Test
    @Config(shadows = RefusingSystemSettings.class)
    public void aRefusedWriteReturnsError() throws Exception {
        // Under the shadow, putString returns false, so the write is refused; the error names the
        // target mode, here Scan 2.
        assertEquals(Characteristic.ERROR,
                characteristic.handleParameter("ScanModeAction", "Scan 2 (Power is front key)", null));
        assertXmlError(characteristic.getLastError(), "ERR_INVALID", "ScanModeAction", "Scan 2 (Power is front key)",
                "Can't Set ScanMode to Scan 2 mode");
    }

    @Test
    public void versionQueryReportsTheManifestsVersionName() throws Exception {
        assertEquals(Characteristic.SUCCESS, characteristic.handleQuery("version", null));
        // On success, getLastError() carries the query's answer rather than an error code: here
        // the version name 1.0.
        assertEquals("1.0", characteristic.getLastError());
    }

    @Test
    public void unknownQueryReturnsAnXmlError() throws Exception {
        assertEquals(Characteristic.ERROR, characteristic.handleQuery("Serial", null));
        // For a query, the entry's value repeats the query name.
        assertXmlError(characteristic.getLastError(), "ERR_UNKNOWN", "Serial", "Serial", "Param query is not supported");
    }
}
