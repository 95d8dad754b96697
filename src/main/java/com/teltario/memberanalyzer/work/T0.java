/*
 * Runs normalizeAddress on one sample address and prints the region it matched.
 */
package com.teltario.memberanalyzer.work;

import com.alibaba.fastjson.JSONObject;
import com.teltario.memberanalyzer.util.AddressProcessUtil;

public class T0 {
	
	public static void main(String[] args) {
		AddressProcessUtil apu = new AddressProcessUtil();
		JSONObject jsonObj = apu.normalizeAddress("邻水县农村信用合作社联社");
		// Assumes a match was found; a null result would make these calls throw.
		System.out.println(jsonObj.getString("province"));
		System.out.println(jsonObj.getString("city"));
		System.out.println(jsonObj.getString("county"));
	}

}
