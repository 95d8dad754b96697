/*
 * Reads the MySQL URL, user and password once, at class initialization, from the classpath file
 * /mysql.properties.
 */
package com.teltario.memberanalyzer.util;

public class CommonResource {

	private static final String CONFIG_FILE = "/mysql.properties";
	
	/**
	 * Declared before the constants so it is set when their initializers call it; static fields
	 * initialize in source order.
	 */
	private static CommonUtil commonUtil = new CommonUtil();
	
	public static final String MYSQL_DB_URL = 
			commonUtil.getPropertys(CONFIG_FILE, "mysql_db_url");
	
	public static final String MYSQL_DB_USER = 
			commonUtil.getPropertys(CONFIG_FILE, "mysql_db_user");
	
	public static final String MYSQL_DB_PWD = 
			commonUtil.getPropertys(CONFIG_FILE, "mysql_db_pwd");
	
	public static void main(String[] args) {
		System.out.println(MYSQL_DB_PWD);
	}
}
