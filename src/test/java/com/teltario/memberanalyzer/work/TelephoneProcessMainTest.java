/*
 * Runs TelephoneProcessMain.process4HLET end to end and checks that it fills telephone_new for
 * each member_goods_owner row. The test clears the table and inserts six telephone values, one of
 * them null. It then runs the job, reads telephone_new back in id order and compares the result
 * with the expected list.
 */
package com.teltario.memberanalyzer.work;

import static org.junit.Assert.assertEquals;

import com.teltario.memberanalyzer.util.C3p0ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TelephoneProcessMainTest {
	
	@Test
	public void fillsTelephoneNewForEveryRow() throws Exception {
		// List order matters because the results are read back ordered by id, which the test
		// expects to follow insertion order.
		List<String> telephones = Arrays.asList("8613800000001", "+8613800000002", "(86)13800000003",
				"(+86)13800000004", "13800000005", null);
		try (Connection conn = C3p0ConnectionManager.getInstance().getConnection()) {
			conn.createStatement().executeUpdate("delete from member_goods_owner");
			PreparedStatement ps = conn.prepareStatement("insert into member_goods_owner (telephone) values (?)");
			for (String telephone : telephones) {
				ps.setString(1, telephone);
				ps.executeUpdate();
			}
		}
		// Takes no arguments and works only on the rows already stored in the table.
		TelephoneProcessMain.process4HLET();
		List<String> telephoneNews = new ArrayList<String>();
		try (Connection conn = C3p0ConnectionManager.getInstance().getConnection();
				Statement st = conn.createStatement()) {
			ResultSet rs = st.executeQuery("select telephone_new from member_goods_owner order by id");
			while (rs.next()) {
				telephoneNews.add(rs.getString(1));
			}
		}
		// The null telephone must leave a null telephone_new rather than an empty string.
		assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003", "13800000004",
				"13800000005", null), telephoneNews);
	}
}
