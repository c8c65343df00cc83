/*
 * Checks picture loading for the cards and detail pages against a local HTTP server that acts as
 * proxy for every http request, counting requests per full URL. A picture counts as shown once the
 * view holds a 7x5 bitmap, which only the server's PNG gives. The test shows the detail page
 * causes no second request for a picture the main screen already fetched, and that a URL the
 * server refuses leaves the card's icon in place.
 */
package com.renvanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.aphidmobile.flip.FlipViewController;
import com.renvanix.activity.DetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The picture host that the app names is answered by a local server, reached through the JVM's HTTP proxy
 * setting: it serves a 7x5 PNG for green_tea.png and tea_cups.png and refuses every other picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /**
     * A concurrent map, because the server's handler thread writes counts while the test thread
     * reads them.
     */
    private final Map<String, Integer> requests = new ConcurrentHashMap<String, Integer>();
    private HttpServer server;

    @Before
    public void startPictureHost() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] picture = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back when the proxy port is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request line carries the absolute URL, so the path includes the
            // host and the match below compares whole URLs.
            String path = exchange.getRequestURI().toString();
            requests.merge(path, 1, Integer::sum);
            if (path.equals("http://img.example/pics/green_tea.png") || path.equals("http://img.example/pics/tea_cups.png")) {
                exchange.sendResponseHeaders(200, picture.length);
                exchange.getResponseBody().write(picture);
            } else {
                // A length of -1 sends the 404 with no body. Opening the stream then fails, and
                // the loader leaves the view unchanged.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        // With these properties, java.net.URL connections to img.example reach this server instead
        // of resolving the host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopPictureHost() {
        // Cleared so that tests run afterwards connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static void awaitServedPicture(ImageView view) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds. Each round idles the main
        // looper so a posted setImageBitmap can run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = view.getDrawable();
            // A width of 7 tells the served bitmap apart from the icon that the view shows before
            // loading.
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 7) {
                assertEquals(5, ((BitmapDrawable) d).getBitmap().getHeight());
                return;
            }
            Thread.sleep(20);
        }
        fail("the served picture was not shown");
    }

    @Test
    public void picturesAreFetchedOnceAndARefusedOneLeavesTheIcon() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlipViewController flip = Screens.flipView(main);
        awaitServedPicture((ImageView) flip.getCurrentView().findViewById(R.id.item_imgview));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, Screens.tap(main)).setup().get();
        awaitServedPicture((ImageView) Screens.currentPage(detail).findViewById(R.id.detail_imgs));
        // Both views showed this picture, yet it was requested once: the second load found the
        // downloaded file in the cache folder.
        assertEquals(Integer.valueOf(1), requests.get("http://img.example/pics/green_tea.png"));

        Screens.swipe(flip, -200);
        // The second card, whose picture the server refuses.
        ImageView refused = flip.getCurrentView().findViewById(R.id.item_imgview);
        Screens.swipe(flip, -200);
        Screens.swipe(flip, -200);
        // One worker loads the pictures in turn, so the refused one is done once the fourth card shows its own.
        awaitServedPicture((ImageView) flip.getCurrentView().findViewById(R.id.item_imgview));
        // The refused picture was requested, so its icon stayed because the download failed, not
        // because no load was made.
        assertTrue(requests.containsKey("http://img.example/pics/black_tea.png"));
        assertEquals(R.drawable.main_icon, shadowOf(refused.getDrawable()).getCreatedFromResId());
    }
}
