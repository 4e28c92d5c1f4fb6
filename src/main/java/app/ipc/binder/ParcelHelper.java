/*
 * Writes and reads a Parcelable with a leading presence int so that null survives the round trip;
 * writeParcelable and writeReply both go through write and differ only in the flags passed to
 * writeToParcel.
 */
package app.ipc.binder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each object travels as a presence int (0 for null, 1 otherwise) followed by the object itself,
 * so a reader must use readParcelable for what was written with writeParcelable or writeReply.
 */
public final class ParcelHelper {

  private ParcelHelper() {
  }

  public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    if (parcel.readInt() == 0) {
      return null;
    }
    // The creator must consume exactly the bytes that writeToParcel produced, or every later read
    // from this parcel is out of step.
    return creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
    write(parcel, parcelable, 0);
  }

  /**
   * Writes a transaction result, flagged as a return value.
   */
  public static void writeReply(Parcel reply, Parcelable parcelable) {
    write(reply, parcelable, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
  }

  private static void write(Parcel parcel, Parcelable parcelable, int flags) {
    if (parcelable == null) {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(1);
    parcelable.writeToParcel(parcel, flags);
  }
}
