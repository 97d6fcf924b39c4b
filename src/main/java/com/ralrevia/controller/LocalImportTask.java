/*
 * Imports component data from an archive found on a local drive root. In the background it first
 * offers to save the current data and clears the report viewer. It then scans each file-system
 * root with CkyFileFilter and reads the goujian list from the first matching directory. succeeded
 * rescores records from other algorithm versions, shows the non-deleted ones in the tree and
 * registers every record with a fresh id.
 */
package com.ralrevia.controller;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.ProgressTask;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.GoujianScoreCalculator;
import com.jalvonor.util.ArchiveFiles;
import com.jalvonor.util.ReportManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import unnamed.GoujianRegistry;

final class LocalImportTask extends ProgressTask {

	LocalImportTask(Actions actions) {
	}

	private List findImportFile() throws InterruptedException {
		// / 是否保存现在的数据
		if (GoujianRegistry.getInstance().countActive() > 0) {
			int ret = ReportManager.showConfirmMessage(HtyclientView.getView().getResource("gj.import.save.confirm"));
			// Answering yes but failing to save cancels the task and nothing is imported.
			// Answering no carries on without saving.
			if (JOptionPane.YES_OPTION == ret && !ArchiveFiles.saveArchive()) {
				cancel(false); // 未保存则不导入
				return null;
			}
		}

		BaogaoViewer.getInstance().clear();

		setMessage(HtyclientView.getView().getResource("gj.import.scan.ing"));
		Thread.sleep(1000);
		List list = null;
		File dir = null;
		File[] roots = File.listRoots();
		CkyFileFilter filter = new CkyFileFilter();
		for (File root : roots) {
			setMessage(HtyclientView.getView().getResource("gj.import.scan.ing"));
			File[] dirs = root.listFiles(filter);
			// Only the first root that has a match is used, and only its first matching entry.
			if (dirs != null && dirs.length != 0) {
				dir = dirs[0];
				break;
			}
		}
		// A null result, whether from no match or a failed read, makes succeeded show the
		// not-found warning.
		if (dir == null) return null;
		setMessage(HtyclientView.getView().getResource("gj.import.read.ing"));
		try {
			Map data = ArchiveFiles.readArchive(dir);
			list = (List) data.get("goujian");
		} catch (Exception e) {
			ReportManager.showErrorMessage(HtyclientView.getView().getResource("gj.import.read.error") + e.getMessage());
		}
		setMessage(HtyclientView.getView().getResource("gj.import.read.finished"));
		return list;
	}

	@Override
	protected final Object doInBackground() throws InterruptedException {
		return findImportFile();
	}

	@Override
	protected final void succeeded(Object result) {
		List list = (List) result;
		if (list == null || list.size() == 0) {
			ReportManager.showWarnMessage(HtyclientView.getView().getResource("gj.import.scan.notfount"));
		} else {
			for (GoujianObject obj : (List<GoujianObject>) list) {
				// Records whose algorithm version is not 3 are rescored. Deleted records are still
				// registered but are not added to the tree.
				if (obj.getAlgorithmVersion() != 3) GoujianScoreCalculator.computeScores(obj);
				if (!obj.isDeleted()) HtyclientView.getView().getTreeUtil().addGoujian(obj);
				obj.setId(GoujianRegistry.getInstance().nextId());
				GoujianRegistry.getInstance().add(obj);
			}
			HtyclientView.getView().getTreeUtil().refresh();
			BaogaoViewer.getInstance().refresh();
		}
	}
}
