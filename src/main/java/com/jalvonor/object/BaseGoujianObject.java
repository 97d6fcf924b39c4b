/*
 * Holds one goujian record's text and flag fields, with getters and setters that only store values
 * and make no checks. Most values, including tuidingzhi, tongshejidengji and the two time fields,
 * are kept as strings. getDadaotongshejidengji and the two Date getters work these strings out
 * again on every call and cache nothing. Subclasses supply deletion state, data type, lingqi and
 * ceiqushu through the abstract methods.
 */
package com.jalvonor.object;

import com.jalvonor.util.TextFormats;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 构件对象的基类
 */
public abstract class BaseGoujianObject implements Serializable, Cloneable {
	private static final long serialVersionUID = 4763550928620445227L;
	/**
	 * Boxed, so an unset id is null rather than 0.
	 */
	private Integer id;
	private String bianhao;
	private String mingcheng;
	private String tongshejidengji;
	private String shigongriqi;
	private String tuidingzhi;
	private String tuidingzhiBDXZQ;
	private String biaozhuncha;
	private String pingjunzhi;
	private String zuixiaozhi;
	private boolean xiuzhengByXiuzhengliang;
	private boolean xizhengByxiuzhengxishu;
	private boolean xiuzhengBylingqi; // 按零期修正
	/**
	 * Boxed Double, like the two amounts below it, so null means not set and is distinct from 0.0.
	 */
	private Double xiuzhengxishu; // 修正系数
	private Double xiuzhengliang; // 修正量
	private Double lingqixiuzhengliang; // 零期修正量
	private boolean tongbuxiuzheng; // 是否使用同步修正时的修正系数和修正量
	private boolean xiuzheng; // 算出来的值是否是修正值
	private boolean inBidui; // 是否勾选了纳入比对的构件
	private String daorushijian;
	// 施工单位、建设单位
	private String shigongdanwei;
	private String jianshedanwei;

	/**
	 * Only subclasses know deletion state; no field here records it.
	 */
	public abstract boolean isDeleted();

	public boolean isXiuzheng() {
		return xiuzheng;
	}

	public void setXiuzheng(boolean xiuzheng) {
		this.xiuzheng = xiuzheng;
	}

	public String getTuidingzhi() {
		return tuidingzhi;
	}

	public void setTuidingzhi(String tuidingzhi) {
		this.tuidingzhi = tuidingzhi;
	}

	public String getBiaozhuncha() {
		return biaozhuncha;
	}

	public void setBiaozhuncha(String biaozhuncha) {
		this.biaozhuncha = biaozhuncha;
	}

	public String getPingjunzhi() {
		return pingjunzhi;
	}

	public void setPingjunzhi(String pingjunzhi) {
		this.pingjunzhi = pingjunzhi;
	}

	public String getZuixiaozhi() {
		return zuixiaozhi;
	}

	public void setZuixiaozhi(String zuixiaozhi) {
		this.zuixiaozhi = zuixiaozhi;
	}

	/**
	 * @return 读数 还是沉降
	 */
	public abstract String getDataType();

	/**
	 * @return 零期 转换格式
	 */
	public abstract String getLingqi();

	/**
	 * @return 测取数字段
	 */
	public abstract int getCeiqushu();

	public String getBianhao() {
		return bianhao;
	}

	public void setBianhao(String bianhao) {
		this.bianhao = bianhao;
	}

	public boolean getXiuzhengByXiuzhengliang() {
		return xiuzhengByXiuzhengliang;
	}

	public void setXiuzhengByXiuzhengliang(boolean xiuzhengByXiuzhengliang) {
		this.xiuzhengByXiuzhengliang = xiuzhengByXiuzhengliang;
	}

	public boolean getXiuzhengBylingqi() {
		return xiuzhengBylingqi;
	}

	public void setXiuzhengBylingqi(boolean xiuzhengBylingqi) {
		this.xiuzhengBylingqi = xiuzhengBylingqi;
	}

	/**
	 * @return 获取是否修正系数
	 */
	public boolean getXizhengByxiuzhengxishu() {
		return xizhengByxiuzhengxishu;
	}

	public void setXizhengByxiuzhengxishu(boolean xizhengByxiuzhengxishu) {
		this.xizhengByxiuzhengxishu = xizhengByxiuzhengxishu;
	}

	/**
	 * @return 获取修正系数
	 */
	public Double getXiuzhengxishu() {
		return xiuzhengxishu;
	}

	public void setXiuzhengxishu(Double xiuzhengxishu) {
		this.xiuzhengxishu = xiuzhengxishu;
	}

	/**
	 * @return 获取修正量
	 */
	public Double getXiuzhengliang() {
		return xiuzhengliang;
	}

	public void setXiuzhengliang(Double xiuzhengliang) {
		this.xiuzhengliang = xiuzhengliang;
	}

	/**
	 * @return 是否使用同步修正时的修正系数和修正量
	 */
	public boolean getTongbuxiuzheng() {
		return tongbuxiuzheng;
	}

	public void setTongbuxiuzheng(boolean tongbuxiuzheng) {
		this.tongbuxiuzheng = tongbuxiuzheng;
	}

	public String getTongshejidengji() {
		return tongshejidengji;
	}

	/**
	 * @return 计算得到的到达设计等级百分比
	 */
	public String getDadaotongshejidengji() {
		// A blank or null tuidingzhi gives "--" before any parsing, and so does the literal "/".
		if (StringUtils.isBlank(tuidingzhi)) {
			return "--";
		}
		if ("/".equals(tuidingzhi)) {
			return "--";
		}
		try {
			// Only an upper-case "C" is stripped, so "C25" parses as 25 while "c25" throws and
			// ends as "--"; with tuidingzhi "30" and "C25" the ratio is 1.2.
			double dt = Double.parseDouble(tuidingzhi)
					/ Double.parseDouble(tongshejidengji.replace("C", ""));
			// Scales the ratio to percent, so 1.2 becomes 120, before TextFormats.formatOneDecimal
			// and the "%" suffix are applied.
			dt *= 100;
			return TextFormats.formatOneDecimal(dt) + "%";
		} catch (Exception e) {
			return "--";
		}
	}

	public void setTongshejidengji(String tongshejidengji) {
		this.tongshejidengji = tongshejidengji;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMingcheng() {
		return mingcheng;
	}

	public void setMingcheng(String mingcheng) {
		this.mingcheng = mingcheng;
	}

	public String getShigongriqi() {
		return shigongriqi;
	}

	public Date getShigongriqiDate() {
		// Parses the stored text with TextFormats.parseDateTime on each call; the string field
		// itself is left as stored.
		return TextFormats.parseDateTime(shigongriqi);
	}

	public void setShigongriqi(String shigongriqi) {
		this.shigongriqi = shigongriqi;
	}

	public String getDaorushijian() {
		return daorushijian;
	}

	public Date getDaorushijianDate() {
		// Same on-demand parsing as getShigongriqiDate, applied to daorushijian.
		return TextFormats.parseDateTime(daorushijian);
	}

	public void setDaorushijian(String daorushijian) {
		this.daorushijian = daorushijian;
	}

	public boolean isInBidui() {
		return inBidui;
	}

	public void setInBidui(boolean inBidui) {
		this.inBidui = inBidui;
	}

	/**
	 * @return 获取施工单位
	 */
	public String getShigongdanwei() {
		return shigongdanwei;
	}

	public void setShigongdanwei(String shigongdanwei) {
		this.shigongdanwei = shigongdanwei;
	}

	/**
	 * @return 获取建设单位
	 */
	public String getJianshedanwei() {
		return jianshedanwei;
	}

	public void setJianshedanwei(String jianshedanwei) {
		this.jianshedanwei = jianshedanwei;
	}

	/**
	 * Stored separately from tuidingzhi; getDadaotongshejidengji never reads this value.
	 */
	public String getTuidingzhiBDXZQ() {
		return tuidingzhiBDXZQ;
	}

	public void setTuidingzhiBDXZQ(String tuidingzhiBDXZQ) {
		this.tuidingzhiBDXZQ = tuidingzhiBDXZQ;
	}

	public Double getLingqixiuzhengliang() {
		return lingqixiuzhengliang;
	}

	public void setLingqixiuzhengliang(Double lingqixiuzhengliang) {
		this.lingqixiuzhengliang = lingqixiuzhengliang;
	}

}
