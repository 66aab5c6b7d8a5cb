/*
 * Runs one host request from the command line by launching its own handRequest test through
 * JUnitCore, because the characteristic needs Robolectric's Android environment. main checks the
 * arguments, passes the request on through system properties and exits with 0 or 1 according to
 * the test's outcome. handRequest runs inside the sandbox, reads the properties back, makes the
 * call and prints the return code and getLastError().
 */
package com.symbol.mxmf.csp.scanmodemgr;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device-management host under Robolectric: creates ScanModeCharacteristic with the
 * application Context, hands it one request and prints the return code and getLastError().
 * Arguments: parm NAME [VALUE], or query NAME. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanModeExample {

    public static void main(String[] args) {
        // Exit code 2 marks a usage error, kept apart from 1 for a failed run.
        if (args.length < 2 || !(args[0].equals("parm") || args[0].equals("query"))) {
            System.err.println("usage: parm NAME [VALUE] | query NAME");
            System.exit(2);
        }
        // Robolectric loads this class again in its sandbox: the request reaches it as properties.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("example.request", args[0]);
        System.setProperty("example.name", args[1]);
        if (args.length > 2)
            System.setProperty("example.value", args[2]);
        // Robolectric's main thread keeps the JVM alive, so the run ends here.
        Result result = JUnitCore.runClasses(ScanModeExample.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void handRequest() throws Exception {
        ScanModeCharacteristic characteristic = new ScanModeCharacteristic(RuntimeEnvironment.getApplication());
        String name = System.getProperty("example.name");
        // Any request word other than parm means query, since main allows only these two words; a
        // parm given without VALUE passes null as its value.
        int returnCode = System.getProperty("example.request").equals("parm")
                ? characteristic.handleParameter(name, System.getProperty("example.value"), null)
                : characteristic.handleQuery(name, null);
        System.out.println(returnCode);
        System.out.println(characteristic.getLastError());
    }
}
