/*
 * Holds one shared c3p0 connection pool for a MySQL database, built from the settings in
 * CommonResource, and hands out connections from it. The pool tests connections on checkout and
 * checkin with a small query against region_code and retries failed acquisition up to 30 times,
 * 1000 ms apart.
 */
package com.teltario.memberanalyzer.util;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.DataSources;

import java.sql.Connection;
import java.sql.SQLException;

public final class C3p0ConnectionManager {
	
	/**
	 * Created lazily by getInstance; stays null if construction throws.
	 */
	private static C3p0ConnectionManager instance;
	
	private ComboPooledDataSource ds = null;
	
	private C3p0ConnectionManager() throws Exception {
		ds = new ComboPooledDataSource();
		ds.setDriverClass("com.mysql.jdbc.Driver");
		ds.setJdbcUrl(CommonResource.MYSQL_DB_URL);
		ds.setUser(CommonResource.MYSQL_DB_USER);
		ds.setPassword(CommonResource.MYSQL_DB_PWD);
		ds.setInitialPoolSize(10);
		ds.setMaxPoolSize(100);
		ds.setAcquireIncrement(10);
		ds.setIdleConnectionTestPeriod(60);
		ds.setMaxIdleTime(25000);
		ds.setAutoCommitOnClose(true);
		ds.setPreferredTestQuery("select id from region_code limit 0, 1");
		ds.setTestConnectionOnCheckout(true);
		ds.setTestConnectionOnCheckin(true);
		ds.setAcquireRetryAttempts(30);
		ds.setAcquireRetryDelay(1000);     
		ds.setBreakAfterAcquireFailure(true);
	}
	
	/**
	 * If the constructor throws, the error is printed and null is returned, and a later call tries
	 * again.
	 */
	public final static C3p0ConnectionManager getInstance() {
		if (instance == null) {
			try {
				instance = new C3p0ConnectionManager();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * Returns null instead of throwing when the pool cannot supply a connection, so callers must
	 * close what they get to return it to the pool.
	 */
	public synchronized final Connection getConnection() {
		Connection conn = null;
		try {
			conn = ds.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}
	
	/**
	 * Shuts down the pool's resources when this object is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		DataSources.destroy(ds);
		super.finalize();			  
	}
}
