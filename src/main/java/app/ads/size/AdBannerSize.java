/*
 * Wraps a Google Mobile Ads AdSize and hands width, height, equality, hash code and string form to
 * it, so two instances are equal exactly when their wrapped sizes are. The constants are built
 * from fixed width and height pairs. Callers can wrap their own AdSize through the public
 * constructors, or build one from a width and a height.
 */
package app.ads.size;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdBannerSize {

  public static final AdBannerSize FLUID = new AdBannerSize(-1, -2, "mb");
  public static final AdBannerSize BANNER = new AdBannerSize(320, 50, "mb");
  public static final AdBannerSize MEDIUM_RECTANGLE = new AdBannerSize(300, 250, "as");
  public static final AdBannerSize LEADERBOARD = new AdBannerSize(728, 90, "as");
  public static final AdBannerSize LARGE_BANNER = new AdBannerSize(320, 100, "as");
  public static final AdBannerSize WIDE_SKYSCRAPER = new AdBannerSize(160, 600, "as");
  private final AdSize adSize;

  public AdBannerSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdBannerSize(int width, int height) {
    this(new AdSize(width, height));
  }

  private AdBannerSize(int width, int height, String unused) {
    this(new AdSize(width, height));
  }

  public final int getHeight() {
    return adSize.getHeight();
  }

  public final int getWidth() {
    return adSize.getWidth();
  }

  @Override
  public final boolean equals(Object object) {
    // instanceof is false for null, so equals(null) returns false without touching adSize.
    if (!(object instanceof AdBannerSize)) {
      return false;
    }

    AdBannerSize other = (AdBannerSize) object;
    return this.adSize.equals(other.adSize);
  }

  @Override
  public final int hashCode() {
    return adSize.hashCode();
  }

  @Override
  public final String toString() {
    return this.adSize.toString();
  }
}
