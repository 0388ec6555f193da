// Stand-in for the framework's ImageUtil, on java.awt and ImageIO.
package com.quaralia.core.utils.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.lang3.StringUtils;

public class ImageUtil
{
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp" };

    /** The image type that the name's extension gives, else blank. */
    public static String getImageType(String fileName) {
        String extension = StringUtils.substringAfterLast(fileName, ".").toLowerCase(Locale.ROOT);
        for (String type : IMAGE_TYPES) {
            if (type.equals(extension)) {
                return type;
            }
        }
        return "";
    }

    /**
     * Scales the picture to width x height, or within them keeping its ratio, written as type (blank:
     * the format it came in). Bytes that are no picture come back as they are.
     */
    public static byte[] resizeImage(byte[] content, String type, int width, int height, boolean keepRatio) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(content))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return content;
            }
            ImageReader reader = readers.next();
            String format = StringUtils.isBlank(type) ? reader.getFormatName() : type;
            reader.setInput(in);
            BufferedImage source = reader.read(0);
            reader.dispose();
            if (keepRatio) {
                double scale = Math.min((double) width / source.getWidth(), (double) height / source.getHeight());
                width = Math.max(1, (int) Math.round(source.getWidth() * scale));
                height = Math.max(1, (int) Math.round(source.getHeight() * scale));
            }
            BufferedImage target = new BufferedImage(width, height,
                    source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            Graphics2D g = target.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(source, 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(target, format, out);
            return out.toByteArray();
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
