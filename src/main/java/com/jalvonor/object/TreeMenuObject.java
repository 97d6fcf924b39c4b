/*
 * Wraps each tree entry as a menuId plus a display object. Fixed nodes are shared static instances
 * whose labels are taken from HtyclientView resources when the class is first initialised. Goujian
 * and baogao entries are made one per object through goujianMenu and baogaoMenu. equals and
 * hashCode key on menuId, and toString builds the text shown for each node.
 */
package com.jalvonor.object;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;

import org.apache.commons.lang.StringUtils;

/**
 * 树列表中的对象，包含类型，和表示类型的值
 */
public class TreeMenuObject {
	/**根节点*/
	public static TreeMenuObject TREE_MENU_ROOT = new TreeMenuObject(0, HtyclientView.getView().getResource("tree.root"));
	/**单位节点*/
	public static TreeMenuObject TREE_MENU_DANWEI = new TreeMenuObject(1, HtyclientView.getView().getResourceBundle().getString("company.Action.text"));
	
	/**构件列表*/
	public static TreeMenuObject TREE_MENU_GOUJIAN_LIST = new TreeMenuObject(2, HtyclientView.getView().getResource("tree.component", 0));
	
	/**报告列表*/
	public static TreeMenuObject TREE_MENU_BAOGAO_LIST = new TreeMenuObject(5, HtyclientView.getView().getResource("tree.report", 0));
	
	/**删除的构件列表*/
	public static TreeMenuObject TREE_MENU_GOUJIAN_DELETED_LIST = new TreeMenuObject(6, HtyclientView.getView().getResource("tree.deleted.component", 0));
	
	/**节点类型：10 表示构件，13 表示报告，其余为固定节点*/
	private int menuId;
	/**
	 * Holds a label for fixed nodes, or the GoujianObject or BaogaoObject itself for ids 10 and
	 * 13; toString casts according to menuId, so the object must match the id.
	 */
	private Object menuObject;

	private TreeMenuObject(int menuId, Object menuObject) {
		this.menuId = menuId;
		this.menuObject = menuObject;
	} 
	
	public static TreeMenuObject goujianMenu(GoujianObject go){
		return new TreeMenuObject(10, go);
	}
	
	public static TreeMenuObject baogaoMenu(BaogaoObject bg){
		return new TreeMenuObject(13, bg);
	}
	
	@Override
	public boolean equals(Object object){
		if(object == null){
			return false;
		}
		if(object instanceof TreeMenuObject){
			TreeMenuObject tmo = (TreeMenuObject) object;
			// 构件、报告节点还要是同一个构件、报告
			if(this.menuId == tmo.getMenuId() && (!isGoujian() && !isBaogao() || this.menuObject == tmo.getMenuObject())){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		// Equal nodes always share menuId, so hashing on it alone stays consistent with equals;
		// all goujian nodes fall into one bucket.
		return menuId;
	}
	
	public boolean isGoujian() {
		return menuId == 10;
	}
	
	public boolean isBaogao(){
		return menuId == 13;
	}

	/**节点类型标识，用于集合比较差异*/
	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	/**显示内容*/
	public Object getMenuObject() {
		return menuObject;
	}

	public void setMenuObject(Object menuObject) {
		this.menuObject = menuObject;
	}
	
	@Override
	public String toString(){
		// The prefix comes from tree.component.pre, then bianhao "A1" and gjmc "B" give prefix +
		// "A1：B"; blank parts are left out.
		if(this.isGoujian()){
			GoujianObject go = (GoujianObject) this.menuObject;
			String use = HtyclientView.getView().getResource("tree.component.pre");
			if(StringUtils.isNotBlank(go.getBianhao())){
				use += go.getBianhao();
			}
			if(StringUtils.isNotBlank(go.getGjmc())){
				use += "：" + go.getGjmc();
			}
			return use;
		}else if(this.isBaogao()){
			BaogaoObject bg = (BaogaoObject) this.menuObject;
			String use = HtyclientView.getView().getResource("tree.report.pre");
			
			if(StringUtils.isNotBlank(bg.getBaogaobianhao())){
				use += bg.getBaogaobianhao();
			}
			return use;
		}else{
			return this.menuObject.toString();
		}
	}
}
