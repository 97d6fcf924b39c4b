/*
 * Holds one serializable record of text fields, a list of Integer ids and a display mode setting.
 * The id list starts null and is created on the first addGoujian. Every id method treats null as
 * empty, and addGoujian runs containsGoujian first, so ids added through it stay unique. Three
 * fields kept as strings are turned into Date objects on request through
 * TextFormats.parseDateTime, and toString yields baogaobianhao. The remaining members are plain
 * getters and setters with no checks or copies.
 */
package com.ralrevia.object;

import com.jalvonor.util.TextFormats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Every field is a String, an Integer, an int or a raw List, so serializing an instance also needs
 * the lists, and whatever callers put in them, to be serializable.
 */
public class BaogaoObject implements Serializable{
	/**
	 * Fixed stream version id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1897843110377136436L;
	/**
	 * Display mode values 1 to 3 for displayMode; setDisplayMode accepts any int, so nothing here
	 * confines the field to these three.
	 */
	public static final int DISPLAY_MODE_ALL = 1;
	public static final int DISPLAY_MODE_SELECTED = 2;
	public static final int DISPLAY_MODE_CANSELECTED = 3;
	/**
	 * Ids of goujian entries, null until addGoujian or setGoujianObjects supplies a list;
	 * getGoujianshu, containsGoujian, removeGoujian and clearGoujians treat null as empty, while
	 * getGoujians returns null instead of an iterator.
	 */
	private List goujianObjects = null;
	/**
	 * Stored and returned by reference only; no method in this class reads or changes its
	 * contents.
	 */
	private List objectOrder = null;
	/**
	 * Starts at DISPLAY_MODE_ALL, so a fresh or never-configured instance reports mode 1.
	 */
	private int displayMode = BaogaoObject.DISPLAY_MODE_ALL;
	private Integer id;
	private String gcmc;
	private String wtdw;
	/**
	 * Kept as raw text; getBaogaoriqiDate parses it again on every call instead of caching a Date.
	 */
	private String baogaoriqi;
	private String baogaobianhao;
	private String bianzhiren;
	private String fuheren;
	private String fuzheren;
	private String gongchengdizhi;
	private String gongchengmingcheng;
	private String hetonghao;
	private String jiancei_jianzhengdanwei;
	private String jianceibaogaojielun;
	private String jianceibaogaoshuoming;
	private String jianceididian;
	private String jianceihuanjing;
	private String jianceiren1;
	private String jianceiren2;
	private String jianceishijian;
	private String jianceiwendu;
	private String jianceixingzhi;
	private String jianceiyuanshijiluhao;
	private String jianceiyuanyin;
	private String jiandingriqi;
	private String jiandingzhenghao;
	private String jiandudanwei;
	private String jianlidanwei;
	private String jianshedanwei;
	private String jianyanbaogao;
	private String jianzhengdanwei;
	private String jianzhengren;
	private String jianzhengren_shanggangzhenghao;
	private String jiaoheren;
	private String jiegoubuwei;
	private String jiegouleixing;
	private String pizhunren;
	private String qianfaren;
	private String qianfariqi;
	private String qitashuoming;
	private String shejidanwei;
	private String shenheren;
	private String shigongdanwei;
	private String shigongriqi;
	private String shiyanbianhao;
	private String shoujiandanwei;
	private String weituobianhao;
	private String weituodanwei;
	private String weituoren;
	private String weituoriqi;
	private String yiqibianhao;
	private String yiqixinghao;
	private String youxiaoqi;
	private String zhuguanren;
	private String zhujianren;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Counts stored ids, giving 0 both when the list was never created and after clearGoujians
	 * empties it.
	 */
	public int getGoujianshu() {
		if (goujianObjects == null) return 0;
		return goujianObjects.size();
	}
	
	/**
	 * Returns null, not an empty iterator, while the list is still null, so callers must check;
	 * once clearGoujians or an add has created the list, an empty iterator comes back instead.
	 */
	public Iterator getGoujians() {
		if (goujianObjects == null) return null;
		return goujianObjects.iterator();
	}
	
	/**
	 * Creates the list on first use, then skips the add when containsGoujian already finds an
	 * equal id; for example, adding 5, 7 and 5 leaves [5, 7] with getGoujianshu 2. Lists installed
	 * through setGoujianObjects get no such check.
	 */
	public void addGoujian(Integer goujianId) {
		if (goujianObjects == null) goujianObjects = new ArrayList();
		if (containsGoujian(goujianId)) return;
		goujianObjects.add(goujianId);
	}
	
	/**
	 * Because the argument is an Integer, List.remove(Object) is chosen rather than remove(int
	 * index): removeGoujian(3) deletes the first element equal to 3, not the element at position
	 * 3, and an absent id leaves the list unchanged.
	 */
	public void removeGoujian(Integer goujianId) {
		if (goujianObjects == null) return;
		goujianObjects.remove(goujianId);
	}
	
	/**
	 * Linear scan calling equals on each stored element, so lookup cost grows with the list; the
	 * cast assumes the list holds only non-null Integers, since any other element type fails the
	 * cast during iteration and a null element throws on equals.
	 */
	public boolean containsGoujian(Integer goujianId) {
		if (goujianObjects == null) return false;
		for (Integer cur: (List<Integer>)goujianObjects) {
			if (cur.equals(goujianId)) return true;
		}
		return false;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	/**
	 * No range check; values outside DISPLAY_MODE_ALL to DISPLAY_MODE_CANSELECTED are stored as
	 * given.
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * Empties the existing list but keeps the object, so afterwards getGoujians returns an empty
	 * iterator rather than null; when no list was ever created this does nothing.
	 */
	public void clearGoujians() {
		if (goujianObjects != null) goujianObjects.clear();
	}

	public List getObjectOrder() {
		return objectOrder;
	}

	/**
	 * Keeps the caller's list itself, so later changes on either side are shared.
	 */
	public void setObjectOrder(List objectOrder) {
		this.objectOrder = objectOrder;
	}

	public String getGcmc() {
		return gcmc;
	}

	public void setGcmc(String gcmc) {
		this.gcmc = gcmc;
	}

	public String getWtdw() {
		return wtdw;
	}

	public void setWtdw(String wtdw) {
		this.wtdw = wtdw;
	}

	/**
	 * Converts baogaoriqi through TextFormats.parseDateTime each time it is called; what comes
	 * back for null or badly formed text is decided by that method.
	 */
	public Date getBaogaoriqiDate(){
		return TextFormats.parseDateTime(baogaoriqi);
	}

	/**
	 * Shows the record by baogaobianhao alone, so it returns null until that field is set.
	 */
	@Override
	public String toString() {
		return baogaobianhao;
	}

	/**
	 * Hands out the internal list itself; adds made through it bypass the duplicate check in
	 * addGoujian.
	 */
	public List getGoujianObjects() {
		return goujianObjects;
	}

	/**
	 * Replaces the list wholesale, including with null, which resets the id methods to their empty
	 * behaviour; the new list is not checked for duplicates or element type.
	 */
	public void setGoujianObjects(List goujianObjects) {
		this.goujianObjects = goujianObjects;
	}

	public String getBaogaoriqi() {
		return baogaoriqi;
	}

	public void setBaogaoriqi(String baogaoriqi) {
		this.baogaoriqi = baogaoriqi;
	}

	public String getBaogaobianhao() {
		return baogaobianhao;
	}

	public void setBaogaobianhao(String baogaobianhao) {
		this.baogaobianhao = baogaobianhao;
	}

	public String getBianzhiren() {
		return bianzhiren;
	}

	public void setBianzhiren(String bianzhiren) {
		this.bianzhiren = bianzhiren;
	}

	public String getFuheren() {
		return fuheren;
	}

	public void setFuheren(String fuheren) {
		this.fuheren = fuheren;
	}

	public String getFuzheren() {
		return fuzheren;
	}

	public void setFuzheren(String fuzheren) {
		this.fuzheren = fuzheren;
	}

	public String getGongchengdizhi() {
		return gongchengdizhi;
	}

	public void setGongchengdizhi(String gongchengdizhi) {
		this.gongchengdizhi = gongchengdizhi;
	}

	public String getGongchengmingcheng() {
		return gongchengmingcheng;
	}

	public void setGongchengmingcheng(String gongchengmingcheng) {
		this.gongchengmingcheng = gongchengmingcheng;
	}

	public String getHetonghao() {
		return hetonghao;
	}

	public void setHetonghao(String hetonghao) {
		this.hetonghao = hetonghao;
	}

	public String getJiancei_jianzhengdanwei() {
		return jiancei_jianzhengdanwei;
	}

	public void setJiancei_jianzhengdanwei(String jiancei_jianzhengdanwei) {
		this.jiancei_jianzhengdanwei = jiancei_jianzhengdanwei;
	}

	public String getJianceibaogaojielun() {
		return jianceibaogaojielun;
	}

	public void setJianceibaogaojielun(String jianceibaogaojielun) {
		this.jianceibaogaojielun = jianceibaogaojielun;
	}

	public String getJianceibaogaoshuoming() {
		return jianceibaogaoshuoming;
	}

	public void setJianceibaogaoshuoming(String jianceibaogaoshuoming) {
		this.jianceibaogaoshuoming = jianceibaogaoshuoming;
	}

	public String getJianceididian() {
		return jianceididian;
	}

	public void setJianceididian(String jianceididian) {
		this.jianceididian = jianceididian;
	}

	public String getJianceihuanjing() {
		return jianceihuanjing;
	}

	public void setJianceihuanjing(String jianceihuanjing) {
		this.jianceihuanjing = jianceihuanjing;
	}

	public String getJianceiren1() {
		return jianceiren1;
	}

	public void setJianceiren1(String jianceiren1) {
		this.jianceiren1 = jianceiren1;
	}

	public String getJianceiren2() {
		return jianceiren2;
	}

	public void setJianceiren2(String jianceiren2) {
		this.jianceiren2 = jianceiren2;
	}

	/**
	 * Same parse-on-demand pattern as getBaogaoriqiDate, applied to jianceishijian.
	 */
	public Date getJianceishijianDate(){
		return TextFormats.parseDateTime(jianceishijian);
	}

	public String getJianceishijian() {
		return jianceishijian;
	}

	public void setJianceishijian(String jianceishijian) {
		this.jianceishijian = jianceishijian;
	}

	public String getJianceiwendu() {
		return jianceiwendu;
	}

	public void setJianceiwendu(String jianceiwendu) {
		this.jianceiwendu = jianceiwendu;
	}

	public String getJianceixingzhi() {
		return jianceixingzhi;
	}

	public void setJianceixingzhi(String jianceixingzhi) {
		this.jianceixingzhi = jianceixingzhi;
	}

	public String getJianceiyuanshijiluhao() {
		return jianceiyuanshijiluhao;
	}

	public void setJianceiyuanshijiluhao(String jianceiyuanshijiluhao) {
		this.jianceiyuanshijiluhao = jianceiyuanshijiluhao;
	}

	public String getJianceiyuanyin() {
		return jianceiyuanyin;
	}

	public void setJianceiyuanyin(String jianceiyuanyin) {
		this.jianceiyuanyin = jianceiyuanyin;
	}

	public String getJiandingriqi() {
		return jiandingriqi;
	}

	public void setJiandingriqi(String jiandingriqi) {
		this.jiandingriqi = jiandingriqi;
	}

	public String getJiandingzhenghao() {
		return jiandingzhenghao;
	}

	public void setJiandingzhenghao(String jiandingzhenghao) {
		this.jiandingzhenghao = jiandingzhenghao;
	}

	public String getJiandudanwei() {
		return jiandudanwei;
	}

	public void setJiandudanwei(String jiandudanwei) {
		this.jiandudanwei = jiandudanwei;
	}

	public String getJianlidanwei() {
		return jianlidanwei;
	}

	public void setJianlidanwei(String jianlidanwei) {
		this.jianlidanwei = jianlidanwei;
	}

	public String getJianshedanwei() {
		return jianshedanwei;
	}

	public void setJianshedanwei(String jianshedanwei) {
		this.jianshedanwei = jianshedanwei;
	}

	public String getJianyanbaogao() {
		return jianyanbaogao;
	}

	public void setJianyanbaogao(String jianyanbaogao) {
		this.jianyanbaogao = jianyanbaogao;
	}

	public String getJianzhengdanwei() {
		return jianzhengdanwei;
	}

	public void setJianzhengdanwei(String jianzhengdanwei) {
		this.jianzhengdanwei = jianzhengdanwei;
	}

	public String getJianzhengren() {
		return jianzhengren;
	}

	public void setJianzhengren(String jianzhengren) {
		this.jianzhengren = jianzhengren;
	}

	public String getJianzhengren_shanggangzhenghao() {
		return jianzhengren_shanggangzhenghao;
	}

	/**
	 * Plain setter; like the others in this class it stores null or empty text without checks.
	 */
	public void setJianzhengren_shanggangzhenghao(
			String jianzhengren_shanggangzhenghao) {
		this.jianzhengren_shanggangzhenghao = jianzhengren_shanggangzhenghao;
	}

	public String getJiaoheren() {
		return jiaoheren;
	}

	public void setJiaoheren(String jiaoheren) {
		this.jiaoheren = jiaoheren;
	}

	public String getJiegoubuwei() {
		return jiegoubuwei;
	}

	public void setJiegoubuwei(String jiegoubuwei) {
		this.jiegoubuwei = jiegoubuwei;
	}

	public String getJiegouleixing() {
		return jiegouleixing;
	}

	public void setJiegouleixing(String jiegouleixing) {
		this.jiegouleixing = jiegouleixing;
	}

	public String getPizhunren() {
		return pizhunren;
	}

	public void setPizhunren(String pizhunren) {
		this.pizhunren = pizhunren;
	}

	public String getQianfaren() {
		return qianfaren;
	}

	public void setQianfaren(String qianfaren) {
		this.qianfaren = qianfaren;
	}

	public String getQianfariqi() {
		return qianfariqi;
	}

	public void setQianfariqi(String qianfariqi) {
		this.qianfariqi = qianfariqi;
	}

	public String getQitashuoming() {
		return qitashuoming;
	}

	public void setQitashuoming(String qitashuoming) {
		this.qitashuoming = qitashuoming;
	}

	public String getShejidanwei() {
		return shejidanwei;
	}

	public void setShejidanwei(String shejidanwei) {
		this.shejidanwei = shejidanwei;
	}

	public String getShenheren() {
		return shenheren;
	}

	public void setShenheren(String shenheren) {
		this.shenheren = shenheren;
	}

	public String getShigongdanwei() {
		return shigongdanwei;
	}

	public void setShigongdanwei(String shigongdanwei) {
		this.shigongdanwei = shigongdanwei;
	}

	public String getShigongriqi() {
		return shigongriqi;
	}

	public void setShigongriqi(String shigongriqi) {
		this.shigongriqi = shigongriqi;
	}

	public String getShiyanbianhao() {
		return shiyanbianhao;
	}

	public void setShiyanbianhao(String shiyanbianhao) {
		this.shiyanbianhao = shiyanbianhao;
	}

	public String getShoujiandanwei() {
		return shoujiandanwei;
	}

	public void setShoujiandanwei(String shoujiandanwei) {
		this.shoujiandanwei = shoujiandanwei;
	}

	public String getWeituobianhao() {
		return weituobianhao;
	}

	public void setWeituobianhao(String weituobianhao) {
		this.weituobianhao = weituobianhao;
	}

	public String getWeituodanwei() {
		return weituodanwei;
	}

	public void setWeituodanwei(String weituodanwei) {
		this.weituodanwei = weituodanwei;
	}

	public String getWeituoren() {
		return weituoren;
	}

	public void setWeituoren(String weituoren) {
		this.weituoren = weituoren;
	}

	/**
	 * Parses weituoriqi the same way, so the three Date getters share one format rule from
	 * TextFormats.
	 */
	public Date getWeituoriqiDate(){
		return TextFormats.parseDateTime(weituoriqi);
	}

	public String getWeituoriqi() {
		return weituoriqi;
	}

	public void setWeituoriqi(String weituoriqi) {
		this.weituoriqi = weituoriqi;
	}

	public String getYiqibianhao() {
		return yiqibianhao;
	}

	public void setYiqibianhao(String yiqibianhao) {
		this.yiqibianhao = yiqibianhao;
	}

	public String getYiqixinghao() {
		return yiqixinghao;
	}

	public void setYiqixinghao(String yiqixinghao) {
		this.yiqixinghao = yiqixinghao;
	}

	public String getYouxiaoqi() {
		return youxiaoqi;
	}

	public void setYouxiaoqi(String youxiaoqi) {
		this.youxiaoqi = youxiaoqi;
	}

	public String getZhuguanren() {
		return zhuguanren;
	}

	public void setZhuguanren(String zhuguanren) {
		this.zhuguanren = zhuguanren;
	}

	public String getZhujianren() {
		return zhujianren;
	}

	public void setZhujianren(String zhujianren) {
		this.zhujianren = zhujianren;
	}
}
