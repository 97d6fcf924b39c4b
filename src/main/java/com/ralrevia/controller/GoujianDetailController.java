/*
 * Singleton controller for the goujian detail page. show loads a GoujianObject into the one shared
 * GoujianPanel, binds its fields through BaogaoActions.createBindings and fills the crack table.
 * Picking a crack row calls showCrack, which fills the cedian table and queues ImageLoadTask to
 * fill the photo panel; picking a cedian row then selects the photo with the same index. The
 * package-private fields are read directly by the listener classes, so any listener that reads
 * goujian acts on whichever goujian show loaded last.
 */
package com.ralrevia.controller;

import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.GoujianPanel;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.BindingGroup;

import unnamed.BaseListController;

/**
 * 构件明细页面的controller
 *
 */
public final class GoujianDetailController extends BaseListController {

	final GoujianPanel panel;
	GoujianObject goujian;
	JTable cequTable, cdTable; // 裂缝、测点 列表
	private BindingGroup bindingGroup = null;
	private static GoujianDetailController instance;

	private GoujianDetailController() {
		this.panel = new GoujianPanel();
		initTable();
	}

	/**
	 * Throws IllegalArgumentException for null; otherwise one controller is reused for every
	 * goujian, and the same panel and tables are refilled each time.
	 */
	public static GoujianDetailController show(GoujianObject goujian) {
		if (goujian == null) {
			throw new IllegalArgumentException();
		}
		// 加载数据到页面
		if (instance == null) {
			instance = new GoujianDetailController();
		} else {
			// Unbinding first stops the previous goujian from still receiving edits made in the
			// panel once the new bindings are in place.
			if (instance.bindingGroup != null) {
				instance.bindingGroup.unbind();
			}
		}
		// goujian must be assigned before the combo index is set, because the index change fires
		// GjlxItemListener, which writes the index into controller.goujian; setting the index
		// first would write the new type into the previous goujian.
		instance.goujian = goujian;
		// The combo model holds two entries, in gjlx order, so a gjlx above 1 or below -1 makes
		// JComboBox.setSelectedIndex throw IllegalArgumentException.
		instance.panel.getGjlx_().setSelectedIndex(instance.goujian.getGjlx());
		instance.bindingGroup = BaogaoActions.createBindings(instance.goujian,
				instance.panel); // 构件信息
		// 裂缝信息
		instance.panel.getLfxxLabel().setText(
				HtyclientView.getView().getResource("gj.cq.title",
						instance.goujian.getCracksSize()));
		instance.refreshCracks();
		// 默认加载第一个裂缝的测点信息
		if (instance.goujian.getCracksSize() > 0) {
			instance.showCrack((CrackObject) instance.goujian.getCracks()
					.get(0));
		}
		return instance;
	}

	@Override
	protected final void initTable() {
		// 裂缝列表
		cequTable = panel.getCequTable();
		// 测点列表
		cdTable = panel.getCdTable();
		ResourceBundle resourceBundle = HtyclientView.getView()
				.getResourceBundle();

		// 定义下拉框里面的内容
		DefaultComboBoxModel gjlx_model = new DefaultComboBoxModel<>();
		gjlx_model.addElement(resourceBundle.getString("gj.type.liang"));
		gjlx_model.addElement(resourceBundle.getString("gj.type.ban"));
		panel.getGjlx_().setModel(gjlx_model);
		// 测点表格
		String[] cedianColumns = new String[] {
				resourceBundle.getString("gj.cd.cdh"),
				resourceBundle.getString("gj.cd.fk"),
				resourceBundle.getString("gj.cd.gcrq"),
				resourceBundle.getString("gj.cd.gcsj") };
		CedianTableModel cedianModel = new CedianTableModel();
		final WhiteCellRenderer cellRenderer = new WhiteCellRenderer(this);
		cellRenderer.setHorizontalAlignment(JLabel.CENTER);
		ReportManager.initTableWithWidths(cedianColumns, null, cdTable,
				cedianModel, cellRenderer, 0);
		// 选择测点, 更换照片
		cdTable.getSelectionModel().addListSelectionListener(
				new CedianSelectionListener(this));
		// 裂缝列表
		String[] crackColumns = new String[] { resourceBundle.getString("gj.lfh"),
				resourceBundle.getString("gj.cds"),
				resourceBundle.getString("gj.pjfk"),
				resourceBundle.getString("gj.zdfk") };

		for (int i = 0; i < cequTable.getColumnCount(); i++) { // 测区列表
			cequTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
		}
		CrackTableModel crackModel = new CrackTableModel();
		ReportManager.initTableWithWidths(crackColumns, null, cequTable,
				crackModel, cellRenderer, 0);
		cequTable.getSelectionModel().addListSelectionListener(
				new CrackSelectionListener(this));
		// 工程信息
		panel.getGcxxButton().addActionListener(new GcxxActionListener(this));
		// 构件类型 选择事件
		GjlxItemListener gjlxItemListener = new GjlxItemListener(this);
		panel.getGjlx_().addItemListener(gjlxItemListener);
		// 构件名称 键盘事件
		panel.getGjmc().addKeyListener(new GjmcKeyListener(this));
		// In foreign-language mode the gcxx button is hidden, so GcxxActionListener cannot be
		// triggered.
		if (HtyclientView.getView().isForeignLanguages()) {
			panel.getGcxxButton().setVisible(false);
		}
	}

	/**
	 * Refills the cedian table and the photo panel for one crack; it is called from show and from
	 * CrackSelectionListener.
	 */
	void showCrack(CrackObject crack) {
		int cds = crack.getCds();
		panel.getCdxxLabel().setText(
				HtyclientView
						.getView()
						.getResource("gj.cd.title", crack.getBh(), cds));
		// 清空表格
		DefaultTableModel model = (DefaultTableModel) cdTable.getModel();
		// Clearing comes first, so a crack with a null cedian list leaves both the table and the
		// photo panel empty.
		model.setRowCount(0);
		// 清空控件
		panel.getPicPanel().removeAll();
		if (crack.getCedianList() == null) {
			return;
		}
		// One array is reused for every row, which works because DefaultTableModel.addRow copies
		// the values into a new row vector.
		Object[] rec = new Object[4];
		for (int i = 0; i < crack.getCedianList().size(); i++) {
			CedianObject cedian = (CedianObject) crack.getCedianList().get(i);
			rec[0] = cedian.getBh();
			rec[1] = String.format("%.2f", cedian.getKd());
			// A jcsj is split only when it has exactly 19 characters: characters 0 to 9 go to one
			// cell and 11 to 18 to the next, skipping index 10; a null or any other length leaves
			// both cells empty.
			rec[2] = (cedian.getJcsj() != null && cedian.getJcsj().length() == 19 ? cedian
					.getJcsj().substring(0, 10) : "");
			rec[3] = (cedian.getJcsj() != null && cedian.getJcsj().length() == 19 ? cedian
					.getJcsj().substring(11) : "");
			model.addRow(rec);
		}
		// The images are built later on the event thread, after the current event returns, and
		// ImageLoadTask adds them in the same order as these rows.
		SwingUtilities.invokeLater(new ImageLoadTask(this, crack));
	}

	/**
	 * Fills the crack table in list order, so each row index equals the crack's index in
	 * getCracks, which CrackSelectionListener relies on.
	 */
	private void refreshCracks() {
		DefaultTableModel model = (DefaultTableModel) cequTable.getModel();
		model.setRowCount(0);
		if (this.goujian.getCracks() == null) {
			return;
		}
		Object[] rec = new Object[4];
		for (int i = 0; i < this.goujian.getCracks().size(); i++) {
			CrackObject crack = (CrackObject) this.goujian.getCracks().get(i);
			rec[0] = crack.getBh();
			rec[1] = crack.getCds();
			rec[2] = String.format("%.2f", crack.getPjkd());
			rec[3] = String.format("%.2f", crack.getZdkd());
			model.addRow(rec);
		}
		if (model.getRowCount() > 0) {
			cequTable.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	public final JComponent getComponent() {
		return this.panel;
	}

	@Override
	public final void dispose() {
		super.dispose();
		if (bindingGroup != null) {
			bindingGroup.unbind();
		}

	}

}
