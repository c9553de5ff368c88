/*
 * Checks that range tests include both ends and compare addresses as numbers, not as text.
 */
package com.velratro.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IPUtilsTest {

    @Test
    public void rangeHoldsBothEndsAndComparesAsNumbers() {
        // As numbers the ends are 10·2^24+9 = 167772169 and 130·2^24 = 2181038080.
        String range = "10.0.0.9-130.0.0.0";
        assertTrue(IPUtils.ipExistsInRange("10.0.0.9", range));
        assertTrue(IPUtils.ipExistsInRange("130.0.0.0", range));
        // As text "10.0.0.10" sorts before "10.0.0.9"
        assertTrue(IPUtils.ipExistsInRange("10.0.0.10", range));
        assertFalse(IPUtils.ipExistsInRange("10.0.0.8", range));
        assertFalse(IPUtils.ipExistsInRange("130.0.0.1", range));
    }
}
