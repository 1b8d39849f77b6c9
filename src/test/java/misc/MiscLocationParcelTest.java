package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.location.LocationRequestCreator;

@RunWith(RobolectricTestRunner.class)
public class MiscLocationParcelTest {

    /** Writes a SafeParcel object holding one long field; returns the parcel rewound. */
    private static Parcel objectWithLong(int fieldId, long value, int declaredSize) {
        Parcel p = Parcel.obtain();
        p.writeInt(0xFFFF0000 | SafeParcelReader.OBJECT_HEADER);
        int sizePos = p.dataPosition();
        p.writeInt(0);
        int start = p.dataPosition();
        p.writeInt((declaredSize << 16) | fieldId);
        p.writeLong(value);
        int end = p.dataPosition();
        p.setDataPosition(sizePos);
        p.writeInt(end - start);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void decodesGivenFieldAndKeepsDefaultsForAbsentOnes() {
        Parcel p = objectWithLong(2, 5000L, 8);
        LocationRequest r = (LocationRequest) new LocationRequestCreator().createFromParcel(p);
        p.recycle();
        assertEquals(5000L, r.interval);
        assertEquals(600000L, r.fastestInterval);
        assertEquals(102, r.priority);
        assertEquals(Long.MAX_VALUE, r.expireAt);
        assertEquals(Integer.MAX_VALUE, r.numUpdates);
        assertFalse(r.explicitFastestInterval);
    }

    @Test
    public void fieldWithWrongSizeIsRejected() {
        Parcel p = objectWithLong(2, 5000L, 4);
        try {
            new LocationRequestCreator().createFromParcel(p);
            fail("a long field declared as 4 bytes must not be read");
        } catch (SafeParcelReader.ParseException expected) {
        } finally {
            p.recycle();
        }
    }
}
