/*
 * Builds a lookup table from the region_code table and uses it to map free-text addresses to a
 * province, city and county. getRegionCodeMap loads the table once, on first call, into a static
 * map whose keys are the raw names, shortened names and their concatenations, each pointing at its
 * region row. normalizeAddress reads that shared map and returns the region of the longest leading
 * part of the address that is a key.
 */
package com.teltario.memberanalyzer.util;

import com.alibaba.fastjson.JSONObject;
import com.teltario.memberanalyzer.bean.RegionCodeBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddressProcessUtil {
	// compute the possible regionCode from the given address string[province, city, county]

	private static final Log log = LogFactory.getLog(AddressProcessUtil.class);
	
	/**
	 * Stays null until the first getRegionCodeMap call. If loading throws midway, the rows put so
	 * far remain and the map is not reloaded, because it is no longer null.
	 */
	private static Map<String, RegionCodeBean> regionCodeMap = null;
	
	/**
	 * Synchronized so that concurrent first callers cannot both see null and both fill the map.
	 * Every column read is trimmed, so a NULL province, city or county throws and ends the load.
	 */
	public static synchronized Map<String, RegionCodeBean> getRegionCodeMap() {
		if (regionCodeMap == null) {
			// Assigned before the query runs, so a failed load still leaves a non-null map.
			regionCodeMap = new HashMap<String, RegionCodeBean>();
			Connection conn = null;
			PreparedStatement ps = null;
			try {
				conn = C3p0ConnectionManager.getInstance().getConnection();
				ps = conn.prepareStatement("select id, code, province, city, county from region_code");
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					String code = rs.getString(2).trim();
					String rawProvince = rs.getString(3).trim();
					String rawCity = rs.getString(4).trim();
					String county = rs.getString(5).trim();
					// Collects this row's keys; a set, so a shortened name equal to its raw form
					// is added only once.
					Set<String> keySet = new HashSet<String>();
					RegionCodeBean regionCode = new RegionCodeBean();
					regionCode.setCode(code);
					regionCode.setProvince(rawProvince);
					regionCode.setCity(rawCity);
					regionCode.setCounty(county);
					regionCode.setProvinceCityCounty(rawProvince.concat(rawCity).concat(county));
					regionCode.setProvinceCity(rawProvince.concat(rawCity));
					regionCode.setProvinceCounty(rawProvince.concat(county));
					regionCode.setCityCounty(rawCity.concat(county));
					List<String> provinceList = new ArrayList<String>();
					provinceList.add(rawProvince);
					String provinceName = rawProvince;
					// Longer suffixes are tested first: a name ending in 回族自治区, with 7 characters,
					// loses 5 and keeps 2, while the plain 自治区 branch would keep 4.
					if (provinceName.endsWith("壮族自治区") || provinceName.endsWith("回族自治区")) {
						provinceName = provinceName.substring(0, provinceName.length() - 5);
					} else if (provinceName.endsWith("维吾尔自治区")) {
						provinceName = provinceName.substring(0, provinceName.length() - 6);
					} else if (provinceName.endsWith("自治区")) {
						provinceName = provinceName.substring(0, provinceName.length() - 3);
					}else if (provinceName.endsWith("省") || provinceName.endsWith("市")) {
						provinceName = provinceName.substring(0, provinceName.length() - 1);
					}
					provinceList.add(provinceName);
					List<String> cityList = new ArrayList<String>();
					cityList.add(rawCity);
					String cityName = rawCity;
					// Same suffix stripping for the city: at most one suffix is removed, so each
					// list holds the raw name and one shortened form.
					if (cityName.endsWith("自治州")) {
						cityName = cityName.substring(0, cityName.length() - 3);
					} else if (cityName.endsWith("地区")) {
						cityName = cityName.substring(0, cityName.length() - 2);
					} else if (cityName.endsWith("市")) {
						cityName = cityName.substring(0, cityName.length() - 1);
					}
					cityList.add(cityName);
					// Crosses both province forms with the city forms, adding seven keys per pair:
					// each part alone, all three joined, and three two-part joins.
					for (int i = 0; i < provinceList.size(); i++) {
						String province = provinceList.get(i);
						for (int j = 0; j < provinceList.size(); j++) {
							String city = cityList.get(j);
							keySet.add(province);
							keySet.add(city);
							keySet.add(county);
							keySet.add(province.concat(city).concat(county));
							keySet.add(province.concat(city));
							keySet.add(province.concat(county));
							keySet.add(city.concat(county));
						}
					}
					// the first region registered under a key wins
					for (String key : keySet) {
						// A blank county or city gives an empty key, which is skipped so it cannot
						// match later.
						if (key.equals("")){
							continue;
						}
						if (!regionCodeMap.containsKey(key)) {
							regionCodeMap.put(key, regionCode);
						}
					}
				}
				rs.close();
				System.out.println(regionCodeMap.size());
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				log.error(sw.toString());
			} finally {
				try {
					if (ps != null) {
						ps.close();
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
		}
		return regionCodeMap;
	}
	
	/**
	 * Tries prefixes from longest to shortest: for a 5-character address it checks lengths 5, 4,
	 * 3, 2, 1 and returns the first that is a key. An empty address or no match gives null; a null
	 * address throws, is logged, and also gives null.
	 */
	public JSONObject normalizeAddress(String address) {
		try {
			for (int k = address.length(); k > 0; k--) {
				String prefix = address.substring(0, k);
				Map<String, RegionCodeBean> rcMap = getRegionCodeMap();
				if (rcMap.containsKey(prefix)) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("province", rcMap.get(prefix).getProvince());
					jsonObj.put("city", rcMap.get(prefix).getCity());
					jsonObj.put("county", rcMap.get(prefix).getCounty());
					return jsonObj;
				}
			}
		} catch (Exception e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		}
		return null;
	}
	
}
