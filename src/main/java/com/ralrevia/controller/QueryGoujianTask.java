/*
 * Fetches the members for one entrust number and posts ImportResultUpdater to the event thread
 * with the list. listOnly is passed through to decide whether the members are only listed or are
 * imported.
 */
package com.ralrevia.controller;

import com.ralrevia.object.ApiResult;
import com.jalvonor.util.ReportManager;

import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.ApiServiceImpl;

/**
 * 查询构件信息
 */
final class QueryGoujianTask implements Runnable {
	private String entrustNo;
	final ServerImportController owner;
	/**
	 * Read by ImportResultUpdater: true fills the member table, false imports the members into the
	 * registry.
	 */
	boolean listOnly;

	public QueryGoujianTask(ServerImportController owner, String entrustNo,
			boolean listOnly) {
		this.owner = owner;
		this.entrustNo = entrustNo;
		this.listOnly = listOnly;
	}

	@Override
	public final void run() {
		// 第一步：获取构件数据
		StringBuffer buffer = new StringBuffer();
		ApiServiceImpl service = new ApiServiceImpl();

		// 获取构件信息
		ApiResult result = service.queryGoujianByWtbh(entrustNo);

		// On failure the warning is shown here and nothing is posted, so ImportResultUpdater does
		// not run for this query.
		if (!result.isSuccessful()) {
			buffer.append("查询构件信息出错：" + result.getMsg());
			ReportManager.showWarnMessage(buffer.toString());
			return;
		}

		// 第二步：取出构件数据
		List list = (List) result.getData();
		// 第三步：把其更新到界面
		SwingUtilities.invokeLater(new ImportResultUpdater(this, buffer, list,
				owner));
	}
}
