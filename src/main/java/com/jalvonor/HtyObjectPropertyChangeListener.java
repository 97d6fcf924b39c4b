/*
 * Shared property-change listener that recomputes scores for the GoujianObject that fired the
 * event. A static lock lets one thread compute at a time. The static ignoreChange flag makes
 * changes raised during a computation return at once instead of recomputing. getListener lazily
 * creates one shared instance.
 */
package com.jalvonor;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.util.GoujianScoreCalculator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HtyObjectPropertyChangeListener implements PropertyChangeListener,
		Serializable {
	private static final long serialVersionUID = -8445153394123820556L;

	// /////////////////////////////////////////////////////////////////////////////
	// 下面为更新的属性名
	public static String PROPERTY_NAME_CALCULATE = "calculate";
	public static String PROPERTY_NAME_UPDATE = "update";

	public static String PROPERTY_NAME_GJ_ZJ = "gj_zj";
	public static String PROPERTY_NAME_GJ_YZJ = "gj_yzj";
	// 属性名结束
	// ///////////////////////////////////////////////////////////////////////////

	private static PropertyChangeListener listener = null;

	/*
	 * 锁, 同一时间只允许一个线程进行数据计算
	 */
	public static Lock lock = new ReentrantLock();

	/*
	 * 是否忽略本次变化，计算期间引起的属性变化不再重复计算
	 */
	public static boolean ignoreChange = false;

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		lock.lock();
		// The lock is reentrant, so a change that computeScores fires on the same thread gets in
		// here, sees the flag and returns. The lock is released before that return.
		if (ignoreChange) {
			lock.unlock();
			return;
		}
		ignoreChange = true;
		try {
			GoujianObject o = (GoujianObject) evt.getSource();
			GoujianScoreCalculator.computeScores(o);
		} finally {
			// The flag is reset and the lock released even when computeScores throws.
			ignoreChange = false;
			lock.unlock();
		}
	}

	public static PropertyChangeListener getListener() {
		if (listener == null) {
			listener = new HtyObjectPropertyChangeListener();
		}
		return listener;
	}
}
