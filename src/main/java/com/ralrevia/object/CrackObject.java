/*
 * Plain serializable holder whose only logic is getCds, which counts cedianList and returns 0 when
 * the list is null.
 */
package com.ralrevia.object;

import java.io.Serializable;
import java.util.List;

/**
 * 裂缝对象：测点列表及最大、平均宽度
 */
public class CrackObject implements Serializable{
	private static final long serialVersionUID = -440211664163639855L;
	private String bh;
	private List cedianList;
	/**
	 * zdkd and pjkd are set by callers; nothing here recomputes them when cedianList changes, so
	 * they can fall out of step with it.
	 */
	private double zdkd;
	private double pjkd;
	public int getCds(){
		if (cedianList == null) return 0;
		return cedianList.size();
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public List getCedianList() {
		return cedianList;
	}
	public void setCedianList(List cedianList) {
		this.cedianList = cedianList;
	}
	public double getZdkd() {
		return zdkd;
	}
	public void setZdkd(double zdkd) {
		this.zdkd = zdkd;
	}
	public double getPjkd() {
		return pjkd;
	}
	public void setPjkd(double pjkd) {
		this.pjkd = pjkd;
	}
}
