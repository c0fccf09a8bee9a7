package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: an uncaught crash on a screen is written to the log before the previous handler runs. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportHandlerTest {

    @Test
    public void uncaughtCrashIsLoggedThenHandedOn() throws Exception {
        File logs = new File(Environment.getExternalStorageDirectory(), "Logger/ir.ixtavio.drdaroo/1");
        List<String> seenByPrevious = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // What the log folder holds when the previous handler runs: each file's name and whether it has content.
        Thread.UncaughtExceptionHandler probe = (thread, crash) -> {
            List<String> written = new ArrayList<>();
            for (File log : logs.listFiles())
                written.add(log.getName().replaceAll(".*\\.", "*.") + (log.length() > 0 ? " non-empty" : " empty"));
            seenByPrevious.add(crash.getMessage() + ", logs: " + written);
        };
        Thread.setDefaultUncaughtExceptionHandler(probe);
        try {
            Robolectric.buildActivity(ActivityAboutUs.class).setup();
            Robolectric.buildActivity(ActivityAboutUs.class).setup();
            // The second screen replaces the first one's wrapper rather than wrapping it.
            assertSame(probe, ((CrashReportHandler) Thread.getDefaultUncaughtExceptionHandler()).defaultHandler);
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("[boom, logs: [*.aw non-empty]]", seenByPrevious.toString());
    }
}
