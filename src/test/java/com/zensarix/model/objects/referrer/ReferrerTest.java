/*
 * Checks how referrer links are parsed and checked. A SafeWalk link built from Branch parameters
 * survives a round trip through its query string. Its hash must equal the sum of its numeric
 * fields times three plus 2013, even when that value leaves the int range. An org-switch link
 * counts as ignorable for the current org or with a bad hash, but not for another org or when it
 * carries showtipselect.
 */
package com.zensarix.model.objects.referrer;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Referrer links: SafeWalk (source 4) and org switch (source 5). */
@RunWith(RobolectricTestRunner.class)
// The part alone, in a plain Application, without the app's start.
@Config(application = Application.class)
public class ReferrerTest {

    @Test
    public void safeWalkLinkFromBranchKeepsFieldsAndHash() throws Exception {
        // hash = (eventid + orgid + sourceid + contactid) * 3 + 2013
        JSONObject params = new JSONObject()
                .put("sourceid", "4").put("eventid", "55").put("orgid", "102")
                .put("contactid", "7").put("hash", "2517");
        Referrer fromBranch = Referrer.createReferrerFromBranch(params);
        // Splash stores the string; it is parsed back later.
        Referrer stored = new Referrer(fromBranch.getReferrerString());
        assertEquals(Referrer.SOURCE_SAFEWALK, stored.getSource());
        assertEquals("55", stored.getEventId());
        assertEquals("7", stored.getContactId());
        assertEquals("102", stored.getOrgId());
        assertTrue(stored.hashValid());
        // Changing eventid to 56 makes the sum 169 and the expected hash 2520, so 2517 no longer
        // matches.
        assertFalse(new Referrer("sourceid=4&eventid=56&orgid=102&contactid=7&hash=2517").hashValid());
        // A hash that is not a number just fails the check; the assertion shows no exception is
        // thrown.
        assertFalse(new Referrer("sourceid=4&eventid=55&orgid=102&contactid=7&hash=abc").hashValid());
    }

    @Test
    public void safeWalkLinkWithLargeEventIdHasValidHash() {
        // (800000000 + 102 + 4 + 7) * 3 + 2013 = 2400002352, beyond the int range
        assertTrue(new Referrer("sourceid=4&eventid=800000000&orgid=102&contactid=7&hash=2400002352").hashValid());
    }

    @Test
    public void orgSwitchIgnoredOnlyForCurrentOrgOrBadHash() {
        // hash = (orgid + sourceid + edc) * 3 + 2013
        Referrer r = new Referrer("orgid=102&sourceid=5&edc=1000&hash=5334");
        assertTrue(r.hashValid());
        assertTrue(r.canIgnore(102));
        assertFalse(r.canIgnore(101));
        // The hashed fields are the same as above, so the hash still fits. Even so, the extra
        // showtipselect field keeps the link from being ignorable for the current org.
        assertFalse(new Referrer("orgid=102&sourceid=5&edc=1000&showtipselect=1&hash=5334").canIgnore(102));
        // 5335 is one above the expected 5334, so the failed hash alone makes the link ignorable,
        // even for another org.
        assertTrue(new Referrer("orgid=102&sourceid=5&edc=1000&hash=5335").canIgnore(101));
    }
}
