/*
 * Serializable bean of nineteen String fields, each with a plain getter and setter and no checks,
 * conversion or derived values. Some field names, gcmc and wtdw for instance, also appear in
 * BaogaoObject, but nothing in these classes copies values between the two.
 */
package com.ralrevia.object;

import java.io.Serializable;

public class GongChengObject implements Serializable{
	/**
	 * Explicit stream version id; it must stay unchanged for earlier serialized copies to load,
	 * and since every field is a String no other serialization requirement applies.
	 */
	private static final long serialVersionUID = -1602052653492622920L;
	private String bbbh;/** 报表表号 */
	private String csry;/** 测试人员 */
	private String gcbh;/** 工程编号 */
	private String gcdz;/** 工程地址 */
	private String gcmc;/** 工程名称 */
	private String jcbh;/** 检测编号 */
	private String jddw;/** 监督单位 */
	private String jdzh;/** 鉴定证号 */
	private String jglx;/** 结构类型 */
	private String jldw;/** 监理单位 */
	private String jsdw;/** 建设单位 */
	private String sgdw;/** 施工单位 */
	private String sgzh;/** 上岗证号 */
	private String sjdw;/** 设计单位 */
	private String wtbh;/** 委托编号 */
	private String wtdw;/** 委托单位 */
	/**
	 * Kept as free text with no format check; unlike BaogaoObject, no getter here turns it into a
	 * Date.
	 */
	private String wtrq;/** 委托日期 */
	private String yqbh;/** 仪器编号 */
	private String yqxh;/** 仪器型号 */
	
	/**
	 * Getters return the stored reference, so a field never set comes back as null rather than an
	 * empty string.
	 */
	public String getBbbh() {
		return bbbh;
	}
	/**
	 * Setters accept null and overwrite without comparing to the old value.
	 */
	public void setBbbh(String bbbh) {
		this.bbbh = bbbh;
	}
	public String getCsry() {
		return csry;
	}
	public void setCsry(String csry) {
		this.csry = csry;
	}
	public String getGcbh() {
		return gcbh;
	}
	public void setGcbh(String gcbh) {
		this.gcbh = gcbh;
	}
	public String getGcdz() {
		return gcdz;
	}
	public void setGcdz(String gcdz) {
		this.gcdz = gcdz;
	}
	public String getGcmc() {
		return gcmc;
	}
	public void setGcmc(String gcmc) {
		this.gcmc = gcmc;
	}
	public String getJcbh() {
		return jcbh;
	}
	public void setJcbh(String jcbh) {
		this.jcbh = jcbh;
	}
	public String getJddw() {
		return jddw;
	}
	public void setJddw(String jddw) {
		this.jddw = jddw;
	}
	public String getJdzh() {
		return jdzh;
	}
	public void setJdzh(String jdzh) {
		this.jdzh = jdzh;
	}
	public String getJglx() {
		return jglx;
	}
	public void setJglx(String jglx) {
		this.jglx = jglx;
	}
	public String getJldw() {
		return jldw;
	}
	public void setJldw(String jldw) {
		this.jldw = jldw;
	}
	public String getJsdw() {
		return jsdw;
	}
	public void setJsdw(String jsdw) {
		this.jsdw = jsdw;
	}
	public String getSgdw() {
		return sgdw;
	}
	public void setSgdw(String sgdw) {
		this.sgdw = sgdw;
	}
	public String getSgzh() {
		return sgzh;
	}
	public void setSgzh(String sgzh) {
		this.sgzh = sgzh;
	}
	public String getSjdw() {
		return sjdw;
	}
	public void setSjdw(String sjdw) {
		this.sjdw = sjdw;
	}
	public String getWtbh() {
		return wtbh;
	}
	public void setWtbh(String wtbh) {
		this.wtbh = wtbh;
	}
	public String getWtdw() {
		return wtdw;
	}
	public void setWtdw(String wtdw) {
		this.wtdw = wtdw;
	}
	public String getWtrq() {
		return wtrq;
	}
	public void setWtrq(String wtrq) {
		this.wtrq = wtrq;
	}
	public String getYqbh() {
		return yqbh;
	}
	public void setYqbh(String yqbh) {
		this.yqbh = yqbh;
	}
	public String getYqxh() {
		return yqxh;
	}
	public void setYqxh(String yqxh) {
		this.yqxh = yqxh;
	}
	
}
