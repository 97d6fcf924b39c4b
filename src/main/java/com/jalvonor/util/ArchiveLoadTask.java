/*
 * Loads the archive in ArchiveFiles.currentFile on the task service. doInBackground recomputes
 * scores where the algorithm version is not 3, assigns ids that binary archives lack, and
 * registers components and reports. succeeded receives the same map and puts non-deleted
 * components and all reports into the tree before setting the title.
 */
package com.jalvonor.util;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.GoujianRegistry;

/**
 * 加载数据后台执行任务
 */
final class ArchiveLoadTask extends ProgressTask
{
	@Override
	protected final Object doInBackground()
	{
		setMessage("正在读取文件...");
		Map result = ArchiveFiles.readArchive(ArchiveFiles.currentFile);

		setMessage("正在读取构件...");
		List goujians = (List) result.get("goujian");
		List reports = (List) result.get("baogao");
		for (Iterator iter = goujians.iterator(); iter.hasNext();)
		{
			GoujianObject go = (GoujianObject) iter.next();
			if (go.getAlgorithmVersion() != 3)
			{
				GoujianScoreCalculator.computeScores(go);
			}
			// The binary reader never sets an id, so only components from that format reach this
			// branch.
			if (go.getId() == null) // 二进制格式没有ID
			{
				go.setId(GoujianRegistry.getInstance().nextId());
			}
			GoujianRegistry.getInstance().add(go);
		}

		// Binary archives have no "baogao" key, so the report list is null for them.
		if (reports != null)
		{
			setMessage("正在读取报告...");
			for (Iterator iter = reports.iterator(); iter.hasNext();)
			{
				BaogaoObject bo = (BaogaoObject) iter.next();
				ReportManager.getInstance().addReport(bo);
			}
		}

		setMessage("");
		return result;
	}
	
	@Override
	protected final void succeeded(Object object)
	{
		Map result;
		if ((result = (Map) object) != null)
		{
			List goujians = (List) result.get("goujian");
			List reports = (List) result.get("baogao");
			for (Iterator iter = goujians.iterator(); iter.hasNext();)
			{
				GoujianObject go = (GoujianObject) iter.next();
				// Deleted components stay registered, so saving keeps them, but they are not shown
				// in the tree.
				if (!go.isDeleted())
				{
					HtyclientView.getView().getTreeUtil().addGoujian(go);
				}
			}

			if (reports != null)
			{
				for (Iterator iter = reports.iterator(); iter.hasNext();)
				{
					BaogaoObject bo = (BaogaoObject) iter.next();
					HtyclientView.getView().getTreeUtil().addBaogao(bo);
				}
			}

			HtyclientView.getView().getTreeUtil().refresh();

			BaogaoViewer.getInstance().setTitle(ArchiveFiles.currentFile.getName());
		}
	}
}
