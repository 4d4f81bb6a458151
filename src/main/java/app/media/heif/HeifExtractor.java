package app.media.heif;

import J0.L_2;
import J0.O_2;
import J0.q_2;
import J0.r_2;
import J0.s_2;
import J0.t_2;

import java.io.IOException;
import java.util.List;

import o0.x_2;

/**
 * Detects HEIF images by their "ftyp" box and "heic" brand and hands reading over to a
 * single-image extractor.
 */
public final class HeifExtractor implements r_2 {
  // "ftyp"
  private static final int FTYP_BOX_TYPE = 0x66747970;
  // "heic"
  private static final int BRAND_HEIC = 0x68656963;

  private final x_2 scratch;
  /**
   * Reading, seeking and output all go to this one delegate.
   */
  private final O_2 imageSniffingExtractor;

  public HeifExtractor() {
    scratch = new x_2(4);
    imageSniffingExtractor = new O_2(-1, -1, "image/heif");
  }

  @Override
  public boolean h(s_2 input) throws IOException {
    // Both brand checks read after this first step. The box type is compared before the brand, so
    // a file that fails the first check never reaches the second.
    input.j(4);
    return matchesBrand(input, FTYP_BOX_TYPE) && matchesBrand(input, BRAND_HEIC);
  }

  @Override
  public void b(t_2 output) {
    imageSniffingExtractor.b(output);
  }

  @Override
  public int l(s_2 input, L_2 seekPosition)
      throws IOException {
    return imageSniffingExtractor.l(input, seekPosition);
  }

  @Override
  public void a(long position, long timeUs) {
    imageSniffingExtractor.a(position, timeUs);
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public r_2 d() {
    return q_2.b(this);
  }

  @Override
  public List i() {
    return q_2.a(this);
  }

  /**
   * Compares the next four bytes, taken as one int, with brand. For example, "heic" is 0x68656963.
   */
  private boolean matchesBrand(s_2 input, int brand) throws IOException {
    scratch.Q(4);
    input.p(scratch.e(), 0, 4);
    return scratch.J() == brand;
  }
}
