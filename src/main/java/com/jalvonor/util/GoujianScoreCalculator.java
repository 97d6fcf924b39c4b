/*
 * Recomputes the summary kd values of a GoujianObject and its cracks. Each crack's zdkd is the
 * largest kd among its CedianObject points, and its pjkd is their mean, scaled to 2 by
 * DoubleUtil.setScale. The object's zdkd is the largest crack zdkd. Its pjkd is the mean of the
 * crack zdkd values.
 */
package com.jalvonor.util;

import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;

import java.util.List;

import org.apache.log4j.Logger;

public class GoujianScoreCalculator
{
	private static Logger log = Logger.getLogger(GoujianScoreCalculator.class);

	/**
	 * 重新计算构件所有裂纹/测点相关的runtime得分，算法版本为3
	 */
	public static void computeScores(GoujianObject goujian)
	{
		goujian.setAlgorithmVersion(3);
		double scoreSum = 0;
		double zdkdMax = 0;
		// Reset first, so an object with no cracks ends with both values at 0.
		goujian.setZdkd(0d);
		goujian.setPjkd(0d);
		if (goujian.getCracks() == null || goujian.getCracks().size() == 0)
		{
			return;// 构件没有裂纹
		}
		for (CrackObject crack : (List<CrackObject>) goujian.getCracks())
		{
			// 逐个裂纹计算得分
			double crackScoreMax = 0;
			double crackScoreSum = 0;
			crack.setZdkd(0d);
			crack.setPjkd(0d);
			if (crack.getCedianList() == null || crack.getCedianList().size() == 0)
			{
				continue;// 裂纹没有测点
			}
			for (CedianObject cedian : (List<CedianObject>) crack.getCedianList())
			{
				crackScoreSum += cedian.getKd();
				// The maximum starts at 0, so points with only negative kd leave zdkd at 0.
				if (crackScoreMax < cedian.getKd())
				{
					crackScoreMax = cedian.getKd();
				}
			}
			crack.setZdkd(crackScoreMax);
			crack.setPjkd(DoubleUtil.setScale(crackScoreSum / crack.getCedianList().size(), 2));
			scoreSum += crack.getZdkd();
			if (zdkdMax < crack.getZdkd())
			{
				zdkdMax = crack.getZdkd();
			}
		}
		goujian.setZdkd(DoubleUtil.setScale(zdkdMax, 2));
		// The divisor counts every crack, including those without points, which contribute 0:
		// crack zdkd values of 0.4 and 0 give a pjkd of 0.2.
		goujian.setPjkd(DoubleUtil.setScale(scoreSum / goujian.getCracks().size(), 2));
	}
}
