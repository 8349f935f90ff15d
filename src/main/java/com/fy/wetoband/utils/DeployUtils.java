/*
 * Tells whether two band IDs share the same 100000000 block, e.g. 250000001 and 299999999 do.
 */
package com.fy.wetoband.utils;

public class DeployUtils {
	public static boolean isSameDeploy(Long bandID1, Long bandID2) {
		Long startPoint = (bandID1 / 100000000L) * 100000000L;
		Long endPoint = startPoint + 100000000L;
		if (bandID2 >= startPoint && bandID2 < endPoint) {
			return true;
		}
		return false;
	}
}
