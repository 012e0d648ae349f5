/*
 * Exercises the SDK's helper utilities against local HTTP servers from serve and against
 * Robolectric's shadows. The areas covered are downloading a package, opening it for install and
 * comparing versions; loading images through their caches; posting through a proxy taken from
 * system properties; the debug config file; and Base64. Every server answers any path with one
 * fixed body and counts requests, so the count shows whether a cache answered. Tests that set
 * system properties or static flags reset them in finally blocks, because those values outlive the
 * test in the same JVM.
 */
package com.telrivan.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.baidu.bdgame.sdk.core.BitmapHandler;
import com.baidu.bdgame.sdk.core.ImageCache;
import com.baidu.bdgame.sdk.core.ImageLoadTask;
import com.baidu.bdgame.sdk.core.NetworkManager;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.UrlBitmapSource;
import com.bridetra.platform.util.ApkInstaller;
import com.bridetra.platform.util.Base64;
import com.bridetra.platform.util.ConfigFileUtil;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.ImageLoader;
import com.bridetra.platform.util.SharedPreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void apkDownloadedOpenedForInstallAndVersionsChecked() throws Exception {
        MainActivity game = TestGame.start();
        // Downloads go to external storage, so it is marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = "helper package bytes".getBytes();
        AtomicInteger hits = new AtomicInteger();
        HttpServer files = serve(apk, hits);
        try {
            // The one-element array lets the anonymous handler pass the message out of its method.
            Message[] done = new Message[1];
            Handler handler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message m) {
                    // Message.obtain copies the message, because the looper recycles the original
                    // once handleMessage returns.
                    done[0] = Message.obtain(m);
                }
            };
            ApkInstaller.downloadApk(game, url(files), handler, "helper");
            TestGame.await(() -> done[0] != null);
            // The test expects what 1, and the name given to downloadApk back as obj, once the
            // file is written.
            assertEquals(1, done[0].what);
            assertEquals("helper", done[0].obj);
        } finally {
            files.stop(0);
        }
        File file = new File(ApkInstaller.getDownloadCachePath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        ApkInstaller.setInstallPath(file.getPath());
        // The install runs on its own thread, so the started intent is polled for: a view intent
        // for the file with the package MIME type.
        ApkInstaller.startInstallThread();
        Intent[] started = new Intent[1];
        TestGame.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(Uri.fromFile(file), started[0].getData());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // Bytes that are no package: not offered for install, and deleted.
        assertFalse(ApkInstaller.isHelperUpToDate(file.getPath(), game, "1.0"));
        // On the same bytes, installApk deletes the file and shows the failure toast instead of
        // starting an install.
        ApkInstaller.installApk(game, file.getPath());
        assertFalse(file.exists());
        assertEquals(ResourceUtil.getString(game, "dk_assistant_failed"), ShadowToast.getTextOfLatestToast());
        PackageInfo helper = new PackageInfo();
        helper.packageName = "com.bridetra.game.helper";
        helper.versionName = "2.1.0";
        // With the helper registered at 2.1.0, the version passes for 2.1.0 but not for 2.2.0, and
        // a package that is not installed gives false.
        shadowOf(game.getPackageManager()).installPackage(helper);
        assertTrue(ApkInstaller.isInstalledVersionAtLeast(game, "com.bridetra.game.helper", "2.1.0"));
        assertFalse(ApkInstaller.isInstalledVersionAtLeast(game, "com.bridetra.game.helper", "2.2.0"));
        assertFalse(ApkInstaller.isInstalledVersionAtLeast(game, "com.bridetra.game.other", "1.0"));
        // versions compare part by part, each by its number: 2.10 is past 2.9 and short of 10.0
        helper.versionName = "2.10-beta";
        // Installing again replaces the version name; the -beta suffix does not stop 10 from being
        // compared as a number.
        shadowOf(game.getPackageManager()).installPackage(helper);
        assertTrue(ApkInstaller.isInstalledVersionAtLeast(game, "com.bridetra.game.helper", "2.9"));
        assertFalse(ApkInstaller.isInstalledVersionAtLeast(game, "com.bridetra.game.helper", "10.0"));
        File manifest = new File(Files.createTempDirectory("helper").toFile(), "AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.bridetra.game.helper\" android:versionName=\"2.10\"><application/></manifest>");
        // aapt packages the manifest into a real package at the same path. This needs aapt on the
        // PATH, the framework resources at this path and a zero exit code.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-F", file.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk").inheritIO().start().waitFor());
        // The stored helpersize is set to the new file's length before the check that expects the
        // package to count as up to date.
        SharedPreferenceUtil.getInstance(game).putLong("helpersize", file.length());
        // The built package has versionName 2.10, so it passes for 2.9 and not for 10.0.
        assertTrue(ApkInstaller.isHelperUpToDate(file.getPath(), game, "2.9"));
        assertFalse(ApkInstaller.isHelperUpToDate(file.getPath(), game, "10.0"));
    }

    @Test
    public void imageFromUrlShownThenServedFromTheCaches() throws Exception {
        MainActivity game = TestGame.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 3 by 2 PNG is the body served at every path; hits counts the downloads.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        AtomicInteger hits = new AtomicInteger();
        HttpServer files = serve(png.toByteArray(), hits);
        try {
            ImageLoader loader = new ImageLoader();
            ImageView first = new ImageView(game);
            loader.display(url(files) + "/a.png", first);
            TestGame.await(() -> first.getDrawable() != null);
            ImageView second = new ImageView(game);
            loader.display(url(files) + "/a.png", second);
            // The second view gets the same Bitmap object straight away, with no wait, and the
            // server still saw only one request, so a cache answered.
            assertSame(bitmap(first), bitmap(second));
            assertEquals(1, hits.get());

            ImageView third = new ImageView(game);
            // A second URL, b.png, is loaded by ImageLoadTask on its own thread through a handler
            // that sets the view, which costs the second request.
            ImageLoadTask task = new ImageLoadTask(game, new UrlBitmapSource(url(files) + "/b.png"));
            task.setHandler(new BitmapHandler() {
                public void onBitmapLoaded(Bitmap bitmap) {
                    third.setImageBitmap(bitmap);
                }
            });
            new Thread(task).start();
            TestGame.await(() -> third.getDrawable() != null);
            assertEquals(2, hits.get());
            // The cache lookup and a fresh UrlBitmapSource both return that same bitmap and hits
            // stays at 2, so neither downloads again.
            assertSame(bitmap(third), UrlBitmapSource.loadFromCache(url(files) + "/b.png", 0));
            assertSame(bitmap(third), new UrlBitmapSource(url(files) + "/b.png").getBitmap(game));
            assertEquals(2, hits.get());
        } finally {
            files.stop(0);
        }
        // a file where the cache folder should go: the cache has no folder, and clearing it still works
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file takes the cache folder's name, so the folder cannot be created there; clear
        // must still return without an exception.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.baidu.plaformsdk").createNewFile());
        new ImageCache(game).clear();
    }

    @Test
    public void postSentThroughTheProxyOfTheCurrentNetworkOnly() throws Exception {
        MainActivity game = TestGame.start();
        HttpServer direct = serve("direct".getBytes(), new AtomicInteger());
        HttpServer proxy = serve("proxy".getBytes(), new AtomicInteger());
        NetworkManager network = new NetworkManager(game);
        try {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
            // The proxy server answers every request with proxy, so that body shows the post went
            // through the proxy and not to the direct address.
            assertEquals("proxy", network.postRequest("{}", url(direct)));
            // the device moves from the mobile network with its proxy to Wi-Fi without one
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            // With the proxy properties cleared and Wi-Fi active, the same post goes straight to
            // the direct server.
            shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            assertEquals("direct", network.postRequest("{}", url(direct)));
        } finally {
            // Cleared again here so a failed assertion cannot leave the proxy set for later tests
            // in the same JVM.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            direct.stop(0);
            proxy.stop(0);
        }
    }

    @Test
    public void debugConfigFileWrittenReadAndSwitchesDebugOn() throws Exception {
        MainActivity game = TestGame.start();
        // The test creates the config folder itself. Before resetConfig no config file exists, and
        // logInitInfo does not create one.
        File dir = new File(ConfigFileUtil.getStoragePath());
        dir.mkdirs();
        ConfigFileUtil.logInitInfo(game);
        assertFalse(ConfigFileUtil.configExists());
        ConfigFileUtil.resetConfig();
        assertEquals("{}", ConfigFileUtil.readConfig());
        ConfigFileUtil.logInitInfo(game);
        JSONObject config = new JSONObject(ConfigFileUtil.readConfig());
        // After the reset, logInitInfo writes its entries under the keys used here, including the
        // game's package name.
        assertEquals("ok", config.getString("sdk_初始化"));
        assertEquals(game.getPackageName(), config.getString("game_包名"));
        ConfigFileUtil.putConfigValue("note", "kept");
        assertEquals("kept", new JSONObject(ConfigFileUtil.readConfig()).getString("note"));
        ConfigFileUtil.showDebugDialog(game);
        // The debug dialog shows the config text exactly as readConfig returns it.
        assertEquals(ConfigFileUtil.readConfig(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        try {
            ConfigFileUtil.enableDebugIfConfigured();
            assertFalse(Constants.DEBUG);
            // Debug stays off until logcontroller.json exists in the same folder; an empty file is
            // enough.
            new File(dir, "logcontroller.json").createNewFile();
            ConfigFileUtil.enableDebugIfConfigured();
            assertTrue(Constants.DEBUG);
        } finally {
            // Constants.DEBUG is static, so it is reset to keep later tests in the JVM from
            // running with debug on.
            Constants.DEBUG = false;
        }
    }

    @Test
    public void base64RoundTripsInEveryForm() {
        // The fixed seed gives the same data on every run. Lengths 0 to 199 cover every remainder
        // of the length mod 3 and outputs long enough to wrap.
        Random random = new Random(44);
        for (int len = 0; len < 200; len++) {
            byte[] data = new byte[len];
            random.nextBytes(data);
            String plain = java.util.Base64.getEncoder().encodeToString(data);
            assertEquals(plain, new String(Base64.encode(data, 2)));
            // The expected text breaks after every 76 characters that have more after them and
            // ends with one newline unless empty. For example, 57 bytes give 76 characters and one
            // trailing newline; 58 bytes give 80 characters broken after the 76th.
            assertEquals(plain.replaceAll("(.{76})(?=.)", "$1\n") + (len > 0 ? "\n" : ""), new String(Base64.encode(data, 0)));
            String url = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
            // These flags are expected to give the URL alphabet with no padding or line breaks,
            // matching Java's URL encoder.
            assertEquals(url, new String(Base64.encode(data, 1 | 2 | 8)));
            // Decoding must undo the wrapped form, newlines included, and the unpadded URL form.
            assertArrayEquals(data, Base64.decode(Base64.encode(data, 0), 0));
            assertArrayEquals(data, Base64.decode(url, 8));
        }
        try {
            // '*' is outside the alphabet, so decode must throw IllegalArgumentException; reaching
            // the next line fails the test.
            Base64.decode("ab*d", 0);
            throw new AssertionError("decoded a character outside the alphabet");
        } catch (IllegalArgumentException expected) {
        }
    }

    private static Bitmap bitmap(ImageView view) {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast gets back the loader's
        // Bitmap for the identity checks.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static HttpServer serve(byte[] body, AtomicInteger hits) throws Exception {
        // Port 0 lets the system pick a free port, which url reads back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context at / handles every path, so a.png, b.png and a plain post all get the same
        // body.
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            // The body length goes in the headers before the body is written, and close ends the
            // exchange.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        // Every URL starts with /files, which the / context still matches.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files";
    }
}
