/*
 * Runs under Robolectric and checks that AdBannerSize wraps AdSize: named constants equal wrappers
 * of the matching AdSize, FLUID keeps AdSize's full-width and auto-height markers, and equality
 * and hashCode follow width and height.
 */
package app.ads.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerSizeTest {

  @Test
  public void sizesReachAdSizeAndEqualSizesAreEqual() {
    assertEquals(new AdBannerSize(AdSize.LEADERBOARD), AdBannerSize.LEADERBOARD);
    assertEquals(new AdBannerSize(AdSize.LARGE_BANNER), AdBannerSize.LARGE_BANNER);
    assertEquals(AdSize.FULL_WIDTH, AdBannerSize.FLUID.getWidth());
    assertEquals(AdSize.AUTO_HEIGHT, AdBannerSize.FLUID.getHeight());

    AdBannerSize banner = new AdBannerSize(320, 50);
    assertEquals(AdBannerSize.BANNER, banner);
    assertEquals(AdBannerSize.BANNER.hashCode(), banner.hashCode());
    assertEquals(new AdBannerSize(new AdSize(320, 50)), banner);
    assertNotEquals(new AdBannerSize(320, 51), banner);
    // JUnit calls equals on the first argument, so this checks that a bare AdSize does not equal
    // the wrapper.
    assertNotEquals(new AdSize(320, 50), banner);
  }
}
