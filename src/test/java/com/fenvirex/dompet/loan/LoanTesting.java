package com.fenvirex.dompet.loan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.geecloud.vn.commonres.AppConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import loanserver.LoanServer;

/** A loan server on a free port of this machine that the app calls, and waiting for its answers. */
public final class LoanTesting {
    public static LoanServer startServer() throws IOException {
        LoanServer server = new LoanServer(0).start();
        AppConfig.BASE_URL = server.url();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
