/*
 * Checks that PatchRunner.run, given a new ApkPatcher and PatchTask, reports the patcher's failure
 * on standard error without throwing, by capturing System.err and looking for "no patch applied".
 */
package com.tencent.yybsdk.apkpatch;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PatchRunnerTest {

    @Test
    public void runPrintsThePatchersFailureWithoutThrowing() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            new PatchRunner(new ApkPatcher(), new PatchTask()).run();
        } finally {
            // Restored in finally, so later tests get their System.err back even when run throws.
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("no patch applied"));
    }
}
