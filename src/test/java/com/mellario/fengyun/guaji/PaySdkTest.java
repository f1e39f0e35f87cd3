/*
 * Checks two parts of the billing SDK: that PayCtrlService forwards create, start, bind and
 * destroy to its plug-in, seen through the plug-in's log, and that both string ciphers round-trip
 * text with non-ASCII characters and map null to null.
 */
package com.mellario.fengyun.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.mellario.pay.common.service.PayCtrlService;
import com.mellario.pay.common.util.LocalDataDecrpty;
import com.mellario.payment.android.util.DataProcess;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    @Test
    public void payCtrlServiceHandsItsLifecycleToThePlugin() {
        // startId 3 shows that the start id is passed through to the plug-in unchanged.
        Robolectric.buildService(PayCtrlService.class).create().startCommand(0, 3).bind().destroy();

        assertEquals(List.of("onCreate", "onStart 3", "onBind", "onDestroy"), GameActivityTest.log("PayCtrlAPKService"));
    }

    @Test
    public void payDataCipherRoundTripsAndNullGivesNull() {
        GameActivityTest.launch();
        String data = "orderId=1001&金额=6元";

        String sealed = LocalDataDecrpty.encrypt(data);
        assertNotEquals(data, sealed);
        assertEquals(data, LocalDataDecrpty.decrypt(sealed));
        assertNull(LocalDataDecrpty.encrypt(null));
        assertNull(LocalDataDecrpty.decrypt(null));

        sealed = DataProcess.encryptString(data);
        assertNotEquals(data, sealed);
        assertEquals(data, DataProcess.decryptString(sealed));
        assertNull(DataProcess.encryptString(null));
        assertNull(DataProcess.decryptString(null));
    }
}
