/*
 * Holds the data for one component: its crack list, width values, device, location, photo and
 * import details, and it can be serialized and cloned. Only setGjlx fires a change event; every
 * other setter just stores its value. Events go through a PropertyChangeSupport that
 * getPropertyChangeSupport creates on first use, and it always registers the shared
 * HtyObjectPropertyChangeListener. addListener and removeListener use the same lazy getter.
 * getGcxx builds a GongChengObject from sbbh, sblx, wtbh and gcmc the first time it is read, so
 * set those fields before that first read.
 */
package com.ralrevia.object;

import com.jalvonor.HtyObjectPropertyChangeListener;
import com.jalvonor.HtyclientView;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

/**
 * 构件
 *
 */
@SuppressWarnings("unchecked")
public class GoujianObject implements Serializable, Cloneable {
    /**
     * This field is transient, so it is not written during serialization and comes back null after
     * deserialization. The next event or listener call then rebuilds it with only the shared
     * listener, which means listeners added through addListener are lost across serialization.
     */
    private transient PropertyChangeSupport propertyChangeSupport=null;
    private static final long serialVersionUID = -6694188705469899634L;

    /**
     * These are the valid gjlx values and also the indexes into GJLX_MC: 0 selects the first name
     * and 1 the second. They are not final, so other code can reassign them.
     */
    public static int GJLX_LIANG = 0, GJLX_BAN = 1;
    /**
     * The names are looked up once, when the class initializes, through HtyclientView.getView(),
     * so the view must be reachable before this class is first used. The order of the array must
     * match the GJLX_ constants.
     */
    public static String[] GJLX_MC = {HtyclientView.getView().getResource("gj.type.liang"),
    		HtyclientView.getView().getResource("gj.type.ban")};

    /**
     * 构件下的裂缝
     */
    private List cracks;

    private double zdkd;

    /**
     * 裂缝平均宽度
     */
    private double pjkd;

    private double zxz;

    /**
     * 设备编号
     */
    private String sbbh;

    /**
     * 设备类型
     */
    private String sblx;

    private String csrq;

    private String dyh;

    /**
     * 构件部位
     */
    private String gjbw;

    /**
     * 构件类型
     */
    private int gjlx;

    /**
     * 构件编号
     */
    private String bianhao;

    /**
     * 构件名称
     */
    private String gjmc;

    /**
     * 工程名称
     */
    private String gcmc;

    /**
     * 实验编号
     */
    private String sybh;

    /**
     * 检测项目
     */
    private String jcxm;

    /**
     * 浇筑日期
     */
    private String jzrq;

    /**
     * 楼层
     */
    private String lc;

    private String lh;

    /**
     * 墙面
     */
    private String qm;

    /**
     *构件版本号
     */
    private String bbh;

    /**
     * 委托编号
     */
    private String wtbh;

    /**
     * 导入pc客户端 mac地址
     */
    private String htyMac;

    /**
     * 导入pc客户端 客户编号
     */
    private String htyBianhao;

    /**
     * 经度
     */
    private Double jd;

    /**
     * 纬度
     */
    private Double wd;

    /**
     * 照片信息
     */
    private String photoPath1;
    private String photoPath2;
    private String photoPath3;
    private String photoremark1;
    private String photoremark2;
    private String photoremark3;

    private boolean deleted;

    /**
     * 裂缝检测算法版本，默认0
     */
    private int algorithmVersion;

    /**
     * 导入导出时间
     */
    private String daorushijian;

    /**
     * This stays null until it is set or until getGcxx builds a default from this object's own
     * fields.
     */
    private GongChengObject gcxx;

    public List getCracks() {
        return cracks;
    }

    public void setCracks(List cracks) {
        this.cracks = cracks;
    }

    /**
     * 裂缝数量，无裂缝列表时为0
     */
    public int getCracksSize() {
        if (cracks == null) {
            return 0;
        } else {
            return cracks.size();
        }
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

    public double getZxz() {
        return zxz;
    }

    public void setZxz(double zxz) {
        this.zxz = zxz;
    }

    public String getSbbh() {
        return sbbh;
    }

    public void setSbbh(String sbbh) {
        this.sbbh = sbbh;
    }

    public String getSblx() {
        return sblx;
    }

    public void setSblx(String sblx) {
        this.sblx = sblx;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getDyh() {
        return dyh;
    }

    public void setDyh(String dyh) {
        this.dyh = dyh;
    }

    public String getGjbw() {
        return gjbw;
    }

    public void setGjbw(String gjbw) {
        this.gjbw = gjbw;
    }

    public int getGjlx() {
        return gjlx;
    }

    public void setGjlx(int gjlx) {
    	// The old value is read before the field changes so that the event carries both values.
    	// firePropertyChange skips the event when the two values are equal. For example,
    	// setGjlx(1) on an object already at 1 sends nothing, while a change from 0 to 1 sends old
    	// 0 and new 1. The event uses the PROPERTY_NAME_CALCULATE name, not a name for this field.
    	int oldValue = getGjlx();
        this.gjlx = gjlx;
        getPropertyChangeSupport().firePropertyChange(
				HtyObjectPropertyChangeListener.PROPERTY_NAME_CALCULATE, oldValue, getGjlx());
    }

    public String getGjmc() {
        return gjmc;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }

    public String getJzrq() {
        return jzrq;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getLh() {
        return lh;
    }

    public void setLh(String lh) {
        this.lh = lh;
    }

    public String getQm() {
        return qm;
    }

    public void setQm(String qm) {
        this.qm = qm;
    }

    /**
     * This creates the support object on first use, and the check inside the synchronized block
     * stops two threads from both creating one. The instance itself is the event source, so
     * listeners receive this object.
     */
    private PropertyChangeSupport getPropertyChangeSupport() {
		if (propertyChangeSupport == null) {
			synchronized (this) {
				if (propertyChangeSupport == null) {
					propertyChangeSupport=new PropertyChangeSupport(this);
					// Registering the shared listener here means every instance reports to it
					// without callers adding it, and it is added only once for each support
					// object.
					propertyChangeSupport.addPropertyChangeListener(HtyObjectPropertyChangeListener.getListener());
				}
			}
		}
		return propertyChangeSupport;
	}

    /**
     * The id is boxed, so null is allowed.
     */
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBianhao() {
        return bianhao;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDaorushijian(String daorushijian){
        this.daorushijian = daorushijian;
    }

    public String getDaorushijian(){
        return this.daorushijian;
    }

    public void setGcxx(GongChengObject gcxx) {
        this.gcxx = gcxx;
    }

    public GongChengObject getGcxx() {
        // The default is built only once. If sbbh, sblx, wtbh or gcmc change after this first
        // read, the cached object keeps the old values until setGcxx replaces it. If those fields
        // are null at this point, the copies are null as well.
        if (gcxx == null) {
            gcxx = new GongChengObject();
            gcxx.setYqbh(this.getSbbh());
            gcxx.setYqxh(this.getSblx());
            gcxx.setWtbh(this.getWtbh());
            gcxx.setGcmc(this.getGcmc());
        }
        return gcxx;
    }

    public String getBbh() {
        return bbh;
    }

    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

	/**
	 * The first call to this or removeListener also creates the support object, which registers
	 * the shared listener.
	 */
	public void addListener(PropertyChangeListener lis) {
		getPropertyChangeSupport().addPropertyChangeListener(lis);
	}
	
	public void removeListener(PropertyChangeListener lis){
		getPropertyChangeSupport().removePropertyChangeListener(lis);
	}

    public String getHtyMac() {
        return htyMac;
    }

    public void setHtyMac(String htyMac) {
        this.htyMac = htyMac;
    }

    public String getHtyBianhao() {
        return htyBianhao;
    }

    public void setHtyBianhao(String htyBianhao) {
        this.htyBianhao = htyBianhao;
    }

    public Double getJd() {
        return jd;
    }

    public void setJd(Double jd) {
        this.jd = jd;
    }

    public Double getWd() {
        return wd;
    }

    public void setWd(Double wd) {
        this.wd = wd;
    }

    public String getWtbh() {
        return wtbh;
    }

    public void setWtbh(String wtbh) {
        this.wtbh = wtbh;
    }

	public String getPhotoPath1() {
		return photoPath1;
	}

	public void setPhotoPath1(String photoPath1) {
		this.photoPath1 = photoPath1;
	}

	public String getPhotoPath2() {
		return photoPath2;
	}

	public void setPhotoPath2(String photoPath2) {
		this.photoPath2 = photoPath2;
	}

	public String getPhotoPath3() {
		return photoPath3;
	}

	public void setPhotoPath3(String photoPath3) {
		this.photoPath3 = photoPath3;
	}

	public String getPhotoremark1() {
		return photoremark1;
	}

	public void setPhotoremark1(String photoremark1) {
		this.photoremark1 = photoremark1;
	}

	public String getPhotoremark2() {
		return photoremark2;
	}

	public void setPhotoremark2(String photoremark2) {
		this.photoremark2 = photoremark2;
	}

	public String getPhotoremark3() {
		return photoremark3;
	}

	public void setPhotoremark3(String photoremark3) {
		this.photoremark3 = photoremark3;
	}

	@Override
	public GoujianObject clone() {
		GoujianObject o = null;
		try {
			// super.clone() makes a shallow copy, so the clone shares the same cracks list and
			// gcxx object as the original. Clearing the support field makes the copy create its
			// own on first use, with itself as the source. Without that, its events would name the
			// original and use the original's listener list.
			o = (GoujianObject) super.clone();
			o.propertyChangeSupport = null; // 复制品使用自己的属性变化通知
		} catch (CloneNotSupportedException e) {
			// If cloning fails, the error is printed and null is returned, so callers get null
			// instead of an exception.
			e.printStackTrace();
		}
		return o;
	}

	public int getAlgorithmVersion() {
		return algorithmVersion;
	}

	public void setAlgorithmVersion(int algorithmVersion) {
		this.algorithmVersion = algorithmVersion;
	}

	@Override
	public String toString() {
		// This returns bianhao directly, so it is null when no number has been set.
		return this.getBianhao();
	}

    public String getGcmc() {
        return this.gcmc;
    }

    public void setGcmc(String gcmc) {
        this.gcmc = gcmc;
    }

    public String getSybh() {
        return sybh;
    }

    public void setSybh(String sybh) {
        this.sybh = sybh;
    }

    public String getJcxm() {
        return jcxm;
    }

    public void setJcxm(String jcxm) {
        this.jcxm = jcxm;
    }

}
