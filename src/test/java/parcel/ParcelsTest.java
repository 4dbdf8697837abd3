/*
 * Robolectric tests of parcel encoding. The first test writes values into one Parcel between
 * ParcelWriter field marks, including a nested sub-parcel. It then rewinds and checks that a
 * reader finds the written fields, reports the missing ones and leaves the parcel at each value.
 * The second test sends FlagsParcel, ItemsParcel and ResultParcel through roundTrip, which writes
 * with writeToParcel, reads with the type's CREATOR and checks that the reader consumed exactly
 * its object, and then compares every field.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.FlagsParcel;
import app.parcel.ItemsParcel;
import app.parcel.ResultParcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {

  @Test
  public void versionedParcelReadsBackEachField() {
    // Parcel.obtain takes a parcel from the pool, and recycle at the end gives it back.
    Parcel parcel = Parcel.obtain();
    ParcelWriter writer = new ParcelWriter(parcel);
    // The writer marks field ids on the same parcel that the values are written to, so each value
    // follows its own field mark.
    writer.setOutputField(1);
    parcel.writeInt(42);
    writer.setOutputField(3);
    // Field 3 holds a nested object whose own field 1 is read back through the reader's
    // createSubParcel.
    ParcelWriter child = writer.createSubParcel();
    child.setOutputField(1);
    parcel.writeString("nested");
    writer.setOutputField(5);
    parcel.writeString("last");
    // Rewinding to 0 lets a second ParcelWriter read what the first one wrote.
    parcel.setDataPosition(0);

    ParcelWriter reader = new ParcelWriter(parcel);
    assertTrue(reader.readField(1));
    assertEquals(42, parcel.readInt());
    // Fields 2 and 4 were never written, so readField returns false for them, yet the next field,
    // 3 or 5, is still found; the reads follow the same increasing order in which the fields were
    // written.
    assertFalse(reader.readField(2));
    assertTrue(reader.readField(3));
    ParcelWriter nested = reader.createSubParcel();
    assertTrue(nested.readField(1));
    assertEquals("nested", parcel.readString());
    assertFalse(reader.readField(4));
    assertTrue(reader.readField(5));
    assertEquals("last", parcel.readString());
    parcel.recycle();
  }

  private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // 7 is written right behind the object, at the place where the parcel must stand once
    // createFromParcel returns.
    parcel.writeInt(7);
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    // The reader stops at the end of its own object.
    assertEquals(7, parcel.readInt());
    parcel.recycle();
    return read;
  }

  /**
   * expected needs at least six values, in the order of the fields below; the assertion message
   * names the failing flag from 1 to 6.
   */
  private static void assertFlags(FlagsParcel flags, boolean... expected) {
    boolean[] actual = {flags.flagOne, flags.flagTwo, flags.flagThree, flags.flagFour, flags.flagFive, flags.flagSix};
    for (int i = 0; i < 6; i++) {
      assertEquals("flag " + (i + 1), expected[i], actual[i]);
    }
  }

  @Test
  public void safeParcelsRoundTripThroughTheirCreators() {
    FlagsParcel flags = roundTrip(new FlagsParcel(true, false, false, true, true, false), FlagsParcel.CREATOR);
    assertFlags(flags, true, false, false, true, true, false);

    ArrayList<LocationRequest> requests = new ArrayList<>();
    // One request is built with priority 102 and a 1000 ms interval, and the round trip must give
    // a list equal to the original.
    requests.add(new LocationRequest.Builder(102, 1000L).build());
    ItemsParcel items = roundTrip(new ItemsParcel(requests, true, false), ItemsParcel.CREATOR);
    assertEquals(requests, items.items);
    assertTrue(items.firstFlag);
    assertFalse(items.secondFlag);

    Status status = new Status(8, "busy");
    // A Status and a nested FlagsParcel travel in one object, and both must be read back in order
    // with their values intact.
    ResultParcel result = roundTrip(new ResultParcel(status, new FlagsParcel(false, true, false, false, false, true)),
        ResultParcel.CREATOR);
    assertEquals(status, result.status);
    assertFlags(result.data, false, true, false, false, false, true);
    assertEquals(3, ((Object[]) ItemsParcel.CREATOR.newArray(3)).length);
  }
}
