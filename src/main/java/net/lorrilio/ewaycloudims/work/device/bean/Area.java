/*
 * Holds one area record in public String fields for codes, names and province, plus one boolean;
 * ZHUANGTAI and zhuangtai are separate fields.
 */
package net.lorrilio.ewaycloudims.work.device.bean;

public class Area {
	public String city;
	public String area_code;
	public String area_name;
	public String city_code;
	public String shuruma;
	public String quyubh;
	public boolean IncreasingSort;
	public String province;
	public String ZHUANGTAI;
	public String zhuangtai;
	public String pingtaibh;
	public String medical_join_code;
	public String XINGZHENGJB;

}
