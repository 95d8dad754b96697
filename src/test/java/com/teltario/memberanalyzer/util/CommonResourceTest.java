/*
 * Runs CommonResource.main with System.out redirected into a buffer and expects it to print
 * exactly the test password.
 */
package com.teltario.memberanalyzer.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommonResourceTest {
	
	@Test
	public void mainPrintsPasswordFromSettings() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			CommonResource.main(new String[0]);
		} finally {
			// Restoring in finally keeps console output working for later tests even if main
			// throws.
			System.setOut(out);
		}
		// trim drops the line separator that println adds.
		assertEquals("memberanalyzer_test_pwd", buffer.toString().trim());
	}
}
