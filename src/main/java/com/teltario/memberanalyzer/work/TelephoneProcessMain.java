/*
 * Batch job that reads every member_goods_owner row's telephone, strips the country code with
 * TelephoneProcessUtil, and writes the result to the telephone_new column of the same row. All ids
 * and telephones are read into memory first, then written back in one JDBC batch over a single
 * pooled connection. Any error is logged and ends the run.
 */
package com.teltario.memberanalyzer.work;

import com.teltario.memberanalyzer.util.C3p0ConnectionManager;
import com.teltario.memberanalyzer.util.TelephoneProcessUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelephoneProcessMain {
	
	private static final Log log = LogFactory.getLog(TelephoneProcessMain.class);
	
	public static void main(String[] args) {
		process4HLET();
	}
	
	public static void process4HLET() {
		try {
			Connection conn = null;
			PreparedStatement ps = null;
			PreparedStatement ps1 = null;
			try {
				conn = C3p0ConnectionManager.getInstance().getConnection();
				ps = conn.prepareStatement("select id, telephone from member_goods_owner");
				// Keyed by id, so each row is updated exactly once.
				Map<Integer, String> idTelephoneMap = new HashMap<Integer, String>();
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					idTelephoneMap.put(rs.getInt(1), rs.getString(2));
				}
				rs.close();
				System.out.println(idTelephoneMap.size());
				// Runs on the same connection after the first result set is closed.
				ps1 = conn.prepareStatement("update member_goods_owner set telephone_new = ? where id = ?");
				TelephoneProcessUtil tpu = new TelephoneProcessUtil();
				for (Integer id : idTelephoneMap.keySet()) {
					// A null telephone gives null here, so telephone_new is set to NULL for that
					// row.
					String tel = tpu.normalizeTelephone(idTelephoneMap.get(id));
					ps1.setString(1, tel);
					ps1.setInt(2, id);
					ps1.addBatch();
				}
				// All updates go in one batch; an exception here skips to logging, and the
				// statements and connection are then closed.
				ps1.executeBatch();
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				log.error(sw.toString());
			} finally {
				try {
					if (ps != null) {
						ps.close();
					}
					if (ps1 != null) {
						ps1.close();
					}
					if (conn != null) {
						conn.close();
					}
				} catch (Exception e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error(sw.toString());
				}
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		}
	}

}
