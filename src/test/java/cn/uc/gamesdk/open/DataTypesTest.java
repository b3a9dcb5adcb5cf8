/*
 * Checks that the SDK's value types keep the values put into them: OrderInfo through a Parcel
 * round trip, GameParamInfo through its Bundle form, UCOrientation's number lookup, and SDKParams'
 * copying and defaults.
 */
package cn.uc.gamesdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import cn.uc.gamesdk.param.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parameter and data types carry the values given. */
@RunWith(RobolectricTestRunner.class)
public class DataTypesTest {

    @Test
    public void orderInfoComesBackWholeFromAParcel() {
        OrderInfo order = new OrderInfo(3, 6.5f, "cp-42");
        order.setPayWayName("card");
        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // The read must start from position 0; without rewinding, createFromParcel would begin at
        // the end of the written data.
        parcel.setDataPosition(0);
        OrderInfo back = (OrderInfo) OrderInfo.CREATOR.createFromParcel(parcel);
        // Returns the Parcel to Android's pool once it has been read.
        parcel.recycle();
        assertEquals(3, back.getPayWay());
        assertEquals(6.5f, back.getOrderAmount(), 0f);
        assertEquals("cp-42", back.getOrderId());
        assertEquals("card", back.getPayWayName());
    }

    @Test
    public void gameParamInfoBundleCarriesIdsAndFlags() {
        GameParamInfo info = new GameParamInfo();
        info.setGameId(1001);
        info.setCpId(20);
        info.setServerId(3);
        info.setEnableUserChange(true);
        // The Bundle uses the plain keys gameId, cpId, serverId and enableUserChange.
        Bundle bundle = info.toBundleObject();
        assertEquals(1001, bundle.getInt("gameId"));
        assertEquals(20, bundle.getInt("cpId"));
        assertEquals(3, bundle.getInt("serverId"));
        assertTrue(bundle.getBoolean("enableUserChange"));
    }

    @Test
    public void orientationIsLandscapeOnlyForOne() {
        // 1 gives LANDSCAPE and 7 gives PORTRAIT.
        assertEquals(UCOrientation.LANDSCAPE, UCOrientation.valueOf(1));
        assertEquals(UCOrientation.PORTRAIT, UCOrientation.valueOf(7));
    }

    @Test
    public void sdkParamsCopyTheEntriesAndGiveDefaults() {
        SDKParams params = new SDKParams("amount", "6");
        // The copy holds its own entries, so setting params to "7" afterwards leaves the copy at
        // "6".
        SDKParams copy = new SDKParams(params);
        params.put("amount", "7");
        assertEquals("6", copy.get("amount", "0"));
        assertEquals("0", copy.get("missing", "0"));
        // Copying from null gives an empty SDKParams, and the static get returns the default when
        // the params are null.
        assertTrue(new SDKParams((SDKParams) null).isEmpty());
        assertEquals("d", SDKParams.get(null, "amount", "d"));
    }
}
