/*
 * Serializable holder of bh, kd, jcsj, raw picture bytes and a reference to a GoujianObject, which
 * is serialized along with it.
 */
package com.ralrevia.object;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

public class CedianObject implements Serializable{
	private static final long serialVersionUID = 751336013736209599L;
	private String bh;     //点号
	private double kd;     //宽度
	private String jcsj;
	private byte[] pic;    //图片
	private GoujianObject gj; //关联到的构件
	
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public double getKd() {
		return kd;
	}
	public void setKd(double kd) {
		this.kd = kd;
	}
	public byte[] getPic() {
		return pic;
	}
	public void setPic(byte[] pic) {
		this.pic = pic;
	}
	public String getJcsj() {
		return jcsj;
	}

	public void setJcsj(String jcsj) {
		this.jcsj = jcsj;
	}

	/**
	 * Wraps pic in a fresh ByteArrayInputStream on each call without copying the array; a null pic
	 * makes the constructor throw NullPointerException.
	 */
	public InputStream getImage(){
		return new ByteArrayInputStream(pic);
	}
	public GoujianObject getGj() {
		return gj;
	}
	public void setGj(GoujianObject gj) {
		this.gj = gj;
	}
}
