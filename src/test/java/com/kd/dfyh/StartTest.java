/*
 * Checks that a plain start through startApp ends on MainActivity with the home fragment visible.
 */
package com.kd.dfyh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void startReachesMainActivityOnTheHomeTab() {
        MainActivity main = startApp();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
    }
}
