/*
 * Reads single values from properties files on the classpath, logs the full stack trace of any
 * failure, and returns null instead of throwing.
 */
package com.teltario.memberanalyzer.util;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonUtil {
	
	private static final Log log = LogFactory.getLog(CommonUtil.class);
	
	/**
	 * Returns the value of key in the classpath properties file, or null when either is missing.
	 */
	public String getPropertys(String file, String key) {
		InputStream in = null;
		try {
			in = CommonUtil.class.getResourceAsStream(file);
			Properties props = new Properties();
			props.load(in);
			return props.getProperty(key);
		} catch (Exception e) {
			// The stack trace is rendered into one string so that it reaches the log as a single
			// message.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		} finally {
			// A failure while closing is only logged and does not change a value already returned.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				log.error(sw.toString());
			}
		}
		return null;
	}
}
