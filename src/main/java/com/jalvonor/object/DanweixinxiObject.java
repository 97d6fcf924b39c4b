/*
 * Holds one set of unit information strings with plain getters and setters.
 * BaseGenerateReportService.getDanweixinxiObject decodes it from a stored JSON parameter. prepare
 * then copies each of its fields into an upper-case report parameter, so each field here feeds
 * exactly one template parameter.
 */
package com.jalvonor.object;

import java.io.Serializable;

/**
 * 单位信息
 * 
 */
public class DanweixinxiObject implements Serializable {
	private static final long serialVersionUID = -5705513677431618773L;
	// 检测单位
	private String jianceidanwei;
	// 监督单位
	private String jiandudanwei;
	// 监督电话
	private String jiandudianhua;
	// 计量认证编号
	private String jiliangrenzhengbianhao;
	// 计量认证头
	private String jiliangrenzhengtou;
	// 联系电话
	private String lianxidianhua;
	/**
	 * Passed through unchanged as the RENKEHAO report parameter.
	 */
	private String renkehao;
	// 土检一级资质证号
	private String tujianyijizhizhizhenghao;
	// 邮政编码
	private String youzhengbianma;
	// 单位地址
	private String danweidizhi;

	/**
	 * prepare sends this value to templates as DANWEI, not under its own name.
	 */
	public String getJianceidanwei() {
		return jianceidanwei;
	}

	public void setJianceidanwei(String jianceidanwei) {
		this.jianceidanwei = jianceidanwei;
	}

	public String getJiandudanwei() {
		return jiandudanwei;
	}

	public void setJiandudanwei(String jiandudanwei) {
		this.jiandudanwei = jiandudanwei;
	}

	public String getJiandudianhua() {
		return jiandudianhua;
	}

	public void setJiandudianhua(String jiandudianhua) {
		this.jiandudianhua = jiandudianhua;
	}

	/**
	 * Sent to templates as RENZHENGBIANHAO.
	 */
	public String getJiliangrenzhengbianhao() {
		return jiliangrenzhengbianhao;
	}

	public void setJiliangrenzhengbianhao(String jiliangrenzhengbianhao) {
		this.jiliangrenzhengbianhao = jiliangrenzhengbianhao;
	}

	/**
	 * Sent to templates as RENZHENGTOU.
	 */
	public String getJiliangrenzhengtou() {
		return jiliangrenzhengtou;
	}

	public void setJiliangrenzhengtou(String jiliangrenzhengtou) {
		this.jiliangrenzhengtou = jiliangrenzhengtou;
	}

	/**
	 * Sent to templates as LIANXIDIANHUA.
	 */
	public String getLianxidianhua() {
		return lianxidianhua;
	}

	public void setLianxidianhua(String lianxidianhua) {
		this.lianxidianhua = lianxidianhua;
	}

	public String getRenkehao() {
		return renkehao;
	}

	public void setRenkehao(String renkehao) {
		this.renkehao = renkehao;
	}

	/**
	 * Sent to templates as ZIZHIZHENGHAO.
	 */
	public String getTujianyijizhizhizhenghao() {
		return tujianyijizhizhizhenghao;
	}

	public void setTujianyijizhizhizhenghao(String tujianyijizhizhizhenghao) {
		this.tujianyijizhizhizhenghao = tujianyijizhizhizhenghao;
	}

	/**
	 * Sent to templates as YOUZHENGBIANMA.
	 */
	public String getYouzhengbianma() {
		return youzhengbianma;
	}

	public void setYouzhengbianma(String youzhengbianma) {
		this.youzhengbianma = youzhengbianma;
	}

	/**
	 * Sent to templates as DANWEIDIZHI.
	 */
	public String getDanweidizhi() {
		return danweidizhi;
	}

	public void setDanweidizhi(String danweidizhi) {
		this.danweidizhi = danweidizhi;
	}
}
