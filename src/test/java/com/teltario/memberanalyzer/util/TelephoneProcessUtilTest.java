/*
 * Pins the prefix rules of normalizeTelephone. A single leading 86, +86, (86) or (+86) is dropped,
 * an eleven-digit number passes through unchanged, and null stays null.
 */
package com.teltario.memberanalyzer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TelephoneProcessUtilTest {
	
	@Test
	public void removesOneLeadingPrefix() {
		TelephoneProcessUtil tpu = new TelephoneProcessUtil();
		assertEquals("13800000000", tpu.normalizeTelephone("8613800000000"));
		assertEquals("13800000000", tpu.normalizeTelephone("+8613800000000"));
		assertEquals("13800000000", tpu.normalizeTelephone("(86)13800000000"));
		assertEquals("13800000000", tpu.normalizeTelephone("(+86)13800000000"));
		assertEquals("13800000000", tpu.normalizeTelephone("13800000000"));
		// Only one prefix is removed, so 868613800000000 keeps its second 86.
		assertEquals("8613800000000", tpu.normalizeTelephone("868613800000000"));
		assertNull(tpu.normalizeTelephone(null));
	}
}
