/*
 * Decodes animated GIF drawables from an input stream by reading the whole stream into a byte
 * array, wrapping it in a ByteBuffer and passing it to the given buffer decoder with the same
 * width, height and options. handles accepts a source only when animation is not disabled in the
 * options and the header parsers report the GIF image type.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import io.sentry.android.core.SentryLogcatAdapter;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * An {@link ResourceDecoder} that decodes {@link
 * GifDrawable GifDrawables} from {@link
 * InputStream InputStreams}.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder<ByteBuffer, GifDrawable> bufferDecoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer,
      GifDrawable> bufferDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.bufferDecoder = bufferDecoder;
    this.arrayPool = arrayPool;
  }

  /**
   * Reads to end of stream through a 16 KiB buffer into a growing array. On an IOException it logs
   * the error when the tag is loggable at warning level (5) and returns null, dropping any bytes
   * already read.
   */
  private static byte[] readStream(InputStream inputStream) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);//16kB

    try {
      byte[] buf = new byte[16384];
      int numRead;
      while ((numRead = inputStream.read(buf)) != -1) {
        baos.write(buf, 0, numRead);
      }
      baos.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", 5)) {
        SentryLogcatAdapter.e("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }

    return baos.toByteArray();
  }

  @Override
  public Resource<GifDrawable> decode(InputStream source, int width, int height,
      Options options) throws IOException {
    byte[] data = readStream(source);
    // A failed read gives null instead of throwing, so the caller gets no resource for this
    // source.
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return bufferDecoder.decode(byteBuffer, width, height, options);
  }

  @Override
  public boolean handles(InputStream source, Options options) throws IOException {
    // The && short-circuits, so with animation disabled the stream header is never read.
    return !options.get(GifOptions.DISABLE_ANIMATION) && com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, source,
            arrayPool) == ImageHeaderParser.ImageType.GIF;
  }
}
