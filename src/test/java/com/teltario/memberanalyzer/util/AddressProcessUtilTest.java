/*
 * Seeds region_code with three known rows, then checks that AddressProcessUtil.normalizeAddress
 * resolves free-text addresses to the province, city and county of one of those rows.
 */
package com.teltario.memberanalyzer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

public class AddressProcessUtilTest {
	
	/**
	 * Reads the three keys of the returned JSONObject, so a null result fails here with a
	 * NullPointerException rather than an assertion message.
	 */
	private static void assertRegion(String province, String city, String county, JSONObject region) {
		assertEquals(province, region.getString("province"));
		assertEquals(city, region.getString("city"));
		assertEquals(county, region.getString("county"));
	}
	
	@Test
	public void normalizeAddressFindsRegionByLongestPrefix() throws Exception {
		// The region map is built once per JVM, so the rows go in before the first call.
		try (Connection conn = C3p0ConnectionManager.getInstance().getConnection()) {
			// Clearing the table leaves only the three rows below as possible matches.
			conn.createStatement().executeUpdate("delete from region_code");
			PreparedStatement ps = conn.prepareStatement(
					"insert into region_code (code, province, city, county) values (?, ?, ?, ?)");
			// The two Guang'an rows share province and city, so only the county can tell them
			// apart.
			String[][] rows = { { "511623", "四川省", "广安市", "邻水县" }, { "511602", "四川省", "广安市", "广安区" },
					{ "450102", "广西壮族自治区", "南宁市", "兴宁区" } };
			for (String[] row : rows) {
				for (int i = 0; i < row.length; i++) {
					ps.setString(i + 1, row[i]);
				}
				ps.executeUpdate();
			}
		}
		AddressProcessUtil apu = new AddressProcessUtil();
		// Begins with the county name alone and carries no province or city.
		assertRegion("四川省", "广安市", "邻水县", apu.normalizeAddress("邻水县农村信用合作社联社"));
		// Uses the shortened forms 四川 and 广安, without 省 or 市, and still expects the full names
		// back.
		assertRegion("四川省", "广安市", "广安区", apu.normalizeAddress("四川广安广安区人民路1号"));
		assertRegion("广西壮族自治区", "南宁市", "兴宁区", apu.normalizeAddress("广西南宁兴宁区民族大道"));
		// An unknown place and a null input must both give null rather than an empty region.
		assertNull(apu.normalizeAddress("火星基地"));
		assertNull(apu.normalizeAddress(null));
	}
}
