/*
 * Pins isSameDeploy's boundaries: 312345678 matches 300000000 and 399999999 but not 299999999 or
 * 400000000, so both values must share the same hundred-million block.
 */
package com.fy.wetoband.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DeployUtilsTest {
    @Test
    void sameDeployWithinOneBlockOfHundredMillion() {
        assertTrue(DeployUtils.isSameDeploy(312345678L, 300000000L));
        assertTrue(DeployUtils.isSameDeploy(312345678L, 399999999L));
        assertFalse(DeployUtils.isSameDeploy(312345678L, 400000000L));
        assertFalse(DeployUtils.isSameDeploy(312345678L, 299999999L));
    }
}
