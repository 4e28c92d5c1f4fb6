/*
 * Checks two model rules. GamiSDKResult.get falls back to each key's own default when the key is
 * unset, and add changes the result in place and returns it for chaining. LocalPushInfo.Builder
 * keeps its state between build calls, yet each built object keeps the values the builder held
 * when it was built.
 */
package com.lanvevex.paysdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3 jobs 4 and 5: GamiSDKResult keys with defaults, LocalPushInfo.Builder copies. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void missingKeyGivesItsDefaultAndAddChains() {
        GamiSDKResult result = GamiSDKResult.create(new JSONObject());
        // The defaults depend on the key: CODE gives -1, MSG gives "", LOGIN_HISTORY gives null,
        // and a custom GamiSDKResultParam gives its second constructor argument.
        assertEquals(-1, result.get(GamiSDKResult.CODE));
        assertEquals("", result.get(GamiSDKResult.MSG));
        assertNull(result.get(GamiSDKResult.LOGIN_HISTORY));
        assertEquals("dflt", result.get(new GamiSDKResultParam("custom", "dflt")));
        assertNull("a null key gives null", result.get(null));

        // assertSame shows add returns the same object rather than a copy; setting CODE and MSG
        // leaves ACCOUNT_TYPE unset, so it still reads -1.
        assertSame(result, result.add(GamiSDKResult.CODE, 0).add(GamiSDKResult.MSG, "ok"));
        assertEquals(0, result.get(GamiSDKResult.CODE));
        assertEquals("ok", result.get(GamiSDKResult.MSG));
        assertEquals(-1, result.get(GamiSDKResult.ACCOUNT_TYPE));
    }

    @Test
    public void builderBuildsIndependentCopies() {
        LocalPushInfo.Builder builder = LocalPushInfo.Builder.create().title("first").bigIconPath("/big.png")
                .contentImagePath("/content.png").startTime(5).actionType(LocalPushInfo.ACTION_OPEN_URL);
        LocalPushInfo first = builder.build();
        // The same builder is reused after the first build; first must still read "first" and 5,
        // so build does not share later changes.
        LocalPushInfo second = builder.title("second").startTime(9).build();

        assertEquals("first", first.getTitle());
        assertEquals(5, first.getStartTime());
        assertEquals("second", second.getTitle());
        assertEquals(9, second.getStartTime());
        assertEquals("/big.png", first.getBigIconFilePath());
        assertEquals("/content.png", first.getContentImageFilePath());
        assertEquals(LocalPushInfo.ACTION_OPEN_URL, first.actionType);
        // An unset actionURI reads as "", while an unset body stays null.
        assertEquals("", first.actionURI);
        assertNull("unset builder text stays null", first.getBody());
    }
}
