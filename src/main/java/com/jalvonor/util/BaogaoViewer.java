package com.jalvonor.util;

import com.jalvonor.HtyclientView;
import com.jalvonor.object.TreeMenuObject;
import com.ralrevia.controller.Actions;
import com.ralrevia.controller.BaogaoActions;
import com.ralrevia.controller.BaogaoListController;
import com.ralrevia.controller.BaogaoTableView;
import com.ralrevia.controller.DeletedGoujianController;
import com.ralrevia.controller.GoujianDetailController;
import com.ralrevia.controller.GoujianListController;
import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import unnamed.GoujianRegistry;

/**
 * 左侧的树：根节点（文件名）、单位信息、构件、报告、回收站；每个有效构件和每个报告一个子节点
 */
public final class BaogaoViewer {

	private static BaogaoViewer instance = null;

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode(TreeMenuObject.TREE_MENU_ROOT);
	private final DefaultMutableTreeNode danwei = new DefaultMutableTreeNode(TreeMenuObject.TREE_MENU_DANWEI);
	private final DefaultMutableTreeNode goujianList = new DefaultMutableTreeNode(TreeMenuObject.TREE_MENU_GOUJIAN_LIST);
	private final DefaultMutableTreeNode baogaoList = new DefaultMutableTreeNode(TreeMenuObject.TREE_MENU_BAOGAO_LIST);
	private final DefaultMutableTreeNode deletedList = new DefaultMutableTreeNode(TreeMenuObject.TREE_MENU_GOUJIAN_DELETED_LIST);
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree;

	private BaogaoViewer() {
		root.add(danwei);
		root.add(goujianList);
		root.add(baogaoList);
		root.add(deletedList);
		tree = new JTree(model);
		tree.setCellRenderer(new NoIconTreeCellRenderer(this));
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(new TreeSelectionDispatcher(this));
		tree.addMouseListener(new TreeRightClickListener(this));
		refresh();
	}

	public static BaogaoViewer create() {
		instance = new BaogaoViewer();
		return instance;
	}

	public static BaogaoViewer getInstance() {
		return instance;
	}

	public JComponent getTreeComponent() {
		return new JScrollPane(tree);
	}

	public void addGoujian(GoujianObject goujian) {
		model.insertNodeInto(new DefaultMutableTreeNode(TreeMenuObject.goujianMenu(goujian)), goujianList,
				goujianList.getChildCount());
	}

	public void addBaogao(BaogaoObject baogao) {
		model.insertNodeInto(new DefaultMutableTreeNode(TreeMenuObject.baogaoMenu(baogao)), baogaoList,
				baogaoList.getChildCount());
	}

	public void removeGoujianNodes(List<Integer> ids) {
		for (Integer id : ids) {
			remove(goujianList, id);
		}
	}

	public void removeBaogaoNode(Integer id) {
		remove(baogaoList, id);
	}

	/** 更新节点文字和数量；数量有变化时重新显示选中节点的页面 */
	public void refresh() {
		String counts = counts();
		HtyclientView view = HtyclientView.getView();
		TreeMenuObject.TREE_MENU_GOUJIAN_LIST.setMenuObject(view.getResource("tree.component", GoujianRegistry.getInstance().countActive()));
		TreeMenuObject.TREE_MENU_BAOGAO_LIST.setMenuObject(view.getResource("tree.report", ReportManager.getInstance().getReportCount()));
		refreshRecycleBin();
		for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
			model.nodeChanged((DefaultMutableTreeNode) e.nextElement());
		}
		tree.expandPath(new TreePath(goujianList.getPath()));
		tree.expandPath(new TreePath(baogaoList.getPath()));
		if (!counts.equals(counts()) && tree.getSelectionPath() != null) {
			handlePath(this, tree.getSelectionPath(), null);
		}
	}

	private static String counts() {
		return TreeMenuObject.TREE_MENU_GOUJIAN_LIST.toString() + TreeMenuObject.TREE_MENU_BAOGAO_LIST
				+ TreeMenuObject.TREE_MENU_GOUJIAN_DELETED_LIST;
	}

	/** 更新回收站数量 */
	public void refreshRecycleBin() {
		TreeMenuObject.TREE_MENU_GOUJIAN_DELETED_LIST.setMenuObject(HtyclientView.getView().getResource("tree.deleted.component", GoujianRegistry.getInstance().countDeleted()));
		model.nodeChanged(deletedList);
	}

	/** 清除所有构件和报告 */
	public void clear() {
		GoujianRegistry.getInstance().clear();
		ReportManager.getInstance().clearReports();
		goujianList.removeAllChildren();
		baogaoList.removeAllChildren();
		model.nodeStructureChanged(root);
		tree.setSelectionPath(new TreePath(goujianList.getPath()));
		refresh();
	}

	/** 根节点显示文件名 */
	public void setTitle(String title) {
		TreeMenuObject.TREE_MENU_ROOT.setMenuObject(title);
		model.nodeChanged(root);
	}

	/** 选中报告节点 */
	public void show(Integer baogaoId) {
		select(find(baogaoList, baogaoId));
	}

	/** 选中构件节点 */
	public void openGoujian(Integer goujianId) {
		select(find(goujianList, goujianId));
	}

	/** 选中的节点内容（名称）已改变 */
	public void contentChanged() {
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			model.nodeChanged((DefaultMutableTreeNode) path.getLastPathComponent());
		}
	}

	private void select(DefaultMutableTreeNode node) {
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	private static Integer idOf(DefaultMutableTreeNode node) {
		Object obj = ((TreeMenuObject) node.getUserObject()).getMenuObject();
		return obj instanceof GoujianObject ? ((GoujianObject) obj).getId() : ((BaogaoObject) obj).getId();
	}

	private static DefaultMutableTreeNode find(DefaultMutableTreeNode parent, Integer id) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent.getChildAt(i);
			if (idOf(node).equals(id)) {
				return node;
			}
		}
		return null;
	}

	/** 删除节点，删除的是选中节点时改为选中其列表节点 */
	private void remove(DefaultMutableTreeNode parent, Integer id) {
		DefaultMutableTreeNode node = find(parent, id);
		if (node == null) {
			return;
		}
		boolean selected = tree.isPathSelected(new TreePath(node.getPath()));
		model.removeNodeFromParent(node);
		if (selected) {
			tree.setSelectionPath(new TreePath(parent.getPath()));
		}
	}

	/**
	 * 选中节点（event 为 null）时显示该节点的页面并设置选中的编号和可用的动作；右键时弹出该节点的动作菜单
	 */
	static void handlePath(BaogaoViewer owner, TreePath path, MouseEvent event) {
		if (event != null) {
			owner.tree.setSelectionPath(path);
		} else if (!owner.tree.isPathSelected(path)) {
			return; // 取消选择
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		TreeMenuObject menu = (TreeMenuObject) node.getUserObject();
		HtyclientView view = HtyclientView.getView();
		ActionMap actionMap = view.getActionMap();
		if (event == null) {
			Actions actions = view.getActions();
			BaogaoActions.setContext(menu.isGoujian() || menu.isBaogao() ? new Integer[] { idOf(node) } : null);
			actions.setCanDeleteGoujian(menu.isGoujian());
			actions.setCanDeleteBaogao(menu.isBaogao());
			actions.setCanPrintVeiw(menu.isBaogao());
			actions.setCanRestoreGoujian(false);
			actions.setCanClearGoujian(false);
		}
		JPopupMenu popup = new JPopupMenu();
		if (menu.isGoujian()) {
			if (event == null) {
				view.setRightComponent(GoujianDetailController.show((GoujianObject) menu.getMenuObject()));
			}
			popup.add(actionMap.get("deleteGoujian"));
		} else if (menu.isBaogao()) {
			if (event == null) {
				view.setRightComponent(BaogaoTableView.show((BaogaoObject) menu.getMenuObject()));
			}
			popup.add(actionMap.get("printVeiw"));
			popup.add(actionMap.get("print"));
			popup.add(actionMap.get("deleteBaogao"));
		} else if (node == owner.goujianList) {
			if (event == null) {
				view.setRightComponent(GoujianListController.getInstance());
			}
			popup.add(actionMap.get("addGoujian"));
		} else if (node == owner.baogaoList) {
			if (event == null) {
				view.setRightComponent(BaogaoListController.getInstance());
			}
			popup.add(actionMap.get("addBaogao"));
		} else if (node == owner.deletedList) {
			if (event == null) {
				view.setRightComponent(DeletedGoujianController.getInstance());
			}
		} else if (node == owner.danwei && event == null) {
			// 单位信息节点执行单位信息动作，不保留选中以便再次点击
			owner.tree.clearSelection();
			actionMap.get("company").actionPerformed(new ActionEvent(owner.tree, ActionEvent.ACTION_PERFORMED, "company"));
		}
		if (event != null && popup.getComponentCount() > 0) {
			popup.show(event.getComponent(), event.getX(), event.getY());
		}
	}
}
