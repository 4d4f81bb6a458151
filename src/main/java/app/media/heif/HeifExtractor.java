/*
 * Recognises HEIF files by peeking at their leading bytes without consuming the input. All reading
 * and seeking after that is handed to a SingleSampleExtractor, so the whole file becomes a single
 * image sample.
 */
package app.media.heif;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.SniffFailure;

import java.io.IOException;
import java.util.List;

/**
 * Detects HEIF images by their "ftyp" box and "heic" brand and hands reading over to a
 * single-image extractor.
 */
public final class HeifExtractor implements Extractor {
  // "ftyp"
  private static final int FTYP_BOX_TYPE = 0x66747970;
  // "heic"
  private static final int BRAND_HEIC = 0x68656963;

  private final ParsableByteArray scratch;
  private final SingleSampleExtractor imageSniffingExtractor;

  public HeifExtractor() {
    scratch = new ParsableByteArray(4);
    imageSniffingExtractor = new SingleSampleExtractor(-1, -1, "image/heif");
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // Skips the four-byte box size that an ISO base media box starts with, so the first peek lands
    // on the box type.
    input.advancePeekPosition(4);
    // Each peekFully advances the peek position, so the second check reads bytes 8 to 11, the
    // major brand. The && stops after the first mismatch.
    return matchesBrand(input, FTYP_BOX_TYPE) && matchesBrand(input, BRAND_HEIC);
  }

  @Override
  public void init(ExtractorOutput output) {
    imageSniffingExtractor.init(output);
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition)
      throws IOException {
    return imageSniffingExtractor.read(input, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    imageSniffingExtractor.seek(position, timeUs);
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public Extractor getUnderlyingImplementation() {
    return Extractor.super.getUnderlyingImplementation();
  }

  @Override
  public List<SniffFailure> getSniffFailureDetails() {
    return Extractor.super.getSniffFailureDetails();
  }

  private boolean matchesBrand(ExtractorInput input, int brand) throws IOException {
    scratch.reset(4);
    input.peekFully(scratch.getData(), 0, 4);
    // readInt reads big-endian, so the four bytes are compared in file order against the constant.
    return scratch.readInt() == brand;
  }
}
