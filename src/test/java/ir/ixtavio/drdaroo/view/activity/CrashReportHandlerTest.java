package ir.ixtavio.drdaroo.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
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
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) ->
                seenByPrevious.add(crash.getMessage() + ", logs: " + logs.list().length));
        try {
            Robolectric.buildActivity(ActivityAboutUs.class).setup();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("[boom, logs: 1]", seenByPrevious.toString());
        File log = logs.listFiles()[0];
        assertTrue(log.getName().endsWith(".aw"));
        // The log is written encoded; read back, it names the crash.
        String text = new String(Base64.decode(Files.readAllBytes(log.toPath()), Base64.DEFAULT));
        System.out.println("crash log " + log.getName() + ":\n" + text);
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.contains("packageName : ir.ixtavio.drdaroo"));
    }
}
