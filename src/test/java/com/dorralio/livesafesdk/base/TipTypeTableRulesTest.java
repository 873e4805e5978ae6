/*
 * Checks the tip type cache that TipTypeTable.init returns, and waits for it to fill before
 * reading it. Known ids map to their name and value. An id the table lacks comes back as a type
 * named "Other" with value 0.
 */
package com.dorralio.livesafesdk.base;

import com.dorralio.livesafesdk.tip.TipType;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The tip type cache the tip screens read: the app's start fills it from the bundled tip_types.json. */
@RunWith(RobolectricTestRunner.class)
public class TipTypeTableRulesTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void bundledTypesAreCachedAndUnknownOnesReadAsOther() {
        TipTypeTable table = TipTypeTable.init(AppHost.app());
        // The table fills after init returns, so reading before it is non-empty could see no
        // bundled types.
        AppHost.until(() -> !table.isEmpty());
        TipType emergency = table.get(1007L);
        assertEquals("Emergency", emergency.getName());
        assertEquals(1007L, emergency.getValue());
        assertEquals("Message Security", table.get(19L).getName());
        // 4242 is an id without an entry, so it reads as the fallback type.
        assertEquals(0L, table.get(4242L).getValue());
        assertEquals("Other", table.get(4242L).getName());
    }
}
