package zalrolio.man.mustache.beard.hairstyle.changer.photoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import installcount.InstallCountServer;

/** Job 9: the install report, with the install-count replacement on this machine. */
@RunWith(RobolectricTestRunner.class)
public class Sms_ServiceTest {
    /**
     * The probe socket is closed again, so the port is only known to be free at that moment.
     */
    private static final int PORT = freePort();

    static {
        // Set in a static block so the address is in place before the first test starts the
        // service.
        System.setProperty("install.count.url", "http://127.0.0.1:" + PORT + "/installcount/app_info_dream.php");
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the service as the app's start starts it until it stops itself; returns the stored uname. */
    private String report() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Each call consumes one queued start; the loop in the refusal test re-runs onCreate to
        // queue another.
        Intent intent = shadowOf(app).getNextStartedService();
        Sms_Service service = Robolectric.buildService(Sms_Service.class, intent).create().startCommand(0, 1).get();
        // Waits up to 500 × 10 ms = 5 s, idling the main looper so posted replies are handled.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Null means the service stored no uname.
        return app.getSharedPreferences("JsonData", Context.MODE_PRIVATE).getString("uname", null);
    }

    @Test
    public void reportRecordsTheInstall() throws Exception {
        InstallCountServer server = new InstallCountServer(PORT);
        try {
            assertEquals("install", report());
            assertEquals(1, server.installs(RuntimeEnvironment.getApplication().getPackageName()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusalOtherStatusOrNoServerLeavesTheInstallUnrecorded() throws Exception {
        // A 200 reply with success 0 and a 500 reply must both leave the install unrecorded.
        for (final int status : new int[]{200, 500}) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", exchange -> {
                byte[] reply = "{\"success\":0}".getBytes();
                exchange.sendResponseHeaders(status, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            });
            server.start();
            try {
                assertNull(report());
            } finally {
                server.stop(0);
            }
            RuntimeEnvironment.getApplication().onCreate();
        }
        // After the loop nothing listens on PORT, which covers the case of no server.
        assertNull(report());
    }
}
