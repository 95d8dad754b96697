/*
 * Holds one region-code record: a code, the province, city and county names, and four
 * combined-name fields. Province, city and county have both getters and setters; the code and the
 * four combined fields can only be set in this class.
 */
package com.teltario.memberanalyzer.bean;

public class RegionCodeBean {
	
	private String code;
	
	private String province;
	
	private String city;
	
	private String county;
	
	/**
	 * This and the next three fields are assigned only through their setters, and nothing in this
	 * class reads them back.
	 */
	private String provinceCityCounty;
	
	private String provinceCity;
	
	private String provinceCounty;
	
	private String cityCounty;
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getProvince() {
		return province;
	}
	
	public void setProvince(String province) {
		this.province = province;
	}
	
	public String getCity() {
		return city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getCounty() {
		return county;
	}
	
	public void setCounty(String county) {
		this.county = county;
	}
	
	public void setProvinceCityCounty(String provinceCityCounty) {
		this.provinceCityCounty = provinceCityCounty;
	}
	
	public void setProvinceCity(String provinceCity) {
		this.provinceCity = provinceCity;
	}
	
	public void setProvinceCounty(String provinceCounty) {
		this.provinceCounty = provinceCounty;
	}
	
	public void setCityCounty(String cityCounty) {
		this.cityCounty = cityCounty;
	}
}
