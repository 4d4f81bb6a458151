// Stand-in for the app's image hosting (local replacement server): GET images/<name>.png, the icons and banners that
// this server's answers name (map layers, air-quality widgets, category shortcuts, adverts), answered as a 64x64 PNG
// of one colour taken from the name, so each picture the app loads is a real image and different names differ.
package localserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ImageApi {

    static final Pattern FILE = Pattern.compile("/images/([A-Za-z0-9_-]+)\\.png");

    private ImageApi() {
    }

    /** The PNG for a path of images/, or null for any other path. */
    static byte[] png(String path) {
        Matcher matcher = FILE.matcher(path);
        if (!matcher.matches()) return null;
        int rgb = matcher.group(1).hashCode() & 0xFFFFFF;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
