/*
 * Strips a leading country code 86 from a telephone string, in one of four written forms.
 */
package com.teltario.memberanalyzer.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelephoneProcessUtil {
	
	private static final Log log = LogFactory.getLog(TelephoneProcessUtil.class);
	
	// normal telephone to get rid of prefix "86"
	public String normalizeTelephone(String input) {
		try {
			// Only the first matching form is removed: "+8613800000000" loses 3 characters,
			// leaving "13800000000"; input with none of the forms comes back unchanged.
			if (input.startsWith("86")) {
				input = input.substring(2);
			} else if (input.startsWith("+86")) {
				input = input.substring(3);
			} else if (input.startsWith("(86)")) {
				input = input.substring(4);
			} else if (input.startsWith("(+86)")) {
				input = input.substring(5);
			}
			return input;
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		}
		// Reached only when the input is null, after the error is logged.
		return null;
	}
}
