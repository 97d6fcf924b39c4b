/*
 * Controls the report list: one shared instance owns a BaogaoListPanel, sets up its table's
 * localized columns, sorter and listeners once, and refills the table and the report-count label
 * from ReportManager whenever getInstance is called. Selection changes turn the delete action on
 * or off and pass the selected report ids to BaogaoActions. A double-click opens the first
 * selected report in BaogaoViewer. A right-click shows a popup with the delete action and a
 * selection menu, and also sets the action context from the current selection.
 */
package com.ralrevia.controller;

import com.ralrevia.object.BaogaoObject;
import com.ralrevia.view.BaogaoListPanel;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.BaogaoViewer;
import com.jalvonor.util.ErrorInfo;
import com.jalvonor.util.ReportManager;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import unnamed.BaseListController;
import unnamed.TableSelectionMenu;

public final class BaogaoListController extends BaseListController implements MouseListener, ListSelectionListener{
	/**
	 * Created in the constructor; its jTable1 is the table every method here reads, listens to and
	 * fills.
	 */
	private BaogaoListPanel panel = null;
	
	
	//----------------------------------------------------------------------
	// Singleton pattern 	
	private static BaogaoListController instance = null;
	/**
	 * Created on the first call; every call then refreshes the table, so the first call refreshes
	 * twice, once in the constructor and once here.
	 */
	public static BaogaoListController getInstance() {
		if (instance == null) {
			instance = new BaogaoListController();
		}
		instance.refresh();
		return instance;
	}
	

	//----------------------------------------------------------------------
	
	private BaogaoListController() {
		panel = new BaogaoListPanel();
		//设置一些表格属性
		initTable();
		//新建表格计数
	    refresh();
	}
	
	@Override
	protected final void initTable() {
			//----------------设置标题列并使标题文字居中----------------
		ResourceBundle bundle = HtyclientView.getView().getResourceBundle();		
        // Four localized titles, in the same order as the four header entries built in refresh.
        String[] columns = new String[]{
        		bundle.getString("bg.list.bgbh"),
        		bundle.getString("bg.list.gcmc"),
        		bundle.getString("bg.list.wtdw"),
        		bundle.getString("bg.list.gjzs")
        };
        ReportManager.initTable(columns, panel.jTable1);
        
        //----------------封装数据源否则不能排序----------------
        //set sorted table model
	  	TableRowSorter sorter = new TableRowSorter(panel.jTable1.getModel());
	  	panel.jTable1.setRowSorter(sorter);
        
		//----------------设置鼠标监听器----------------
	  	panel.jTable1.addMouseListener(this);
        //listen to table selection
        panel.jTable1.getSelectionModel().addListSelectionListener(this);   
	}	
	

	//------update actions when selection changed
	@Override
	public final void valueChanged(ListSelectionEvent e) {
		// Delete is enabled only while at least one row is selected.
		HtyclientView.getView().getActions()
			.setCanDeleteBaogao(panel.jTable1.getSelectedRowCount() > 0);
		// The context is reset on every selection change, so later actions apply to the rows
		// selected now.
		BaogaoActions.setContext(selectedIds(panel.jTable1));
	}//end method valueChanged


    /**
     * 更新报告计数
     */
	private void refresh() {
        // The label shows the total report count from ReportManager, set before the table is
        // refilled.
        panel.baogaozongshu.setText(String.valueOf(ReportManager.getInstance().getReportCount()));
		
        //创建表头
        List<ErrorInfo> header = new ArrayList<ErrorInfo>();
        // The first column gets an empty header entry; mousePressed expects a BaogaoObject in that
        // column.
        header.add(ErrorInfo.withMessage(""));
        header.add(ErrorInfo.withMessage("gcmc"));
        header.add(ErrorInfo.withMessage("wtdw"));
        header.add(ErrorInfo.withMessage("goujianshu"));
        
        Iterator<BaogaoObject> iter = ReportManager.getInstance().iterator();
        ReportManager.fillTable(panel.jTable1, iter, header);
 
	}

	
	//-----------------------------------------
	@Override
	public final JComponent getComponent() {
		return panel;
	}
	
    /**
     * All mouse handling happens in mousePressed; the other listener methods do nothing.
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        int[] idx = panel.jTable1.getSelectedRows();
       
        // With no selection, neither the viewer nor the popup appears, even on a right-click.
        if(idx.length == 0) return;

        if(event.getClickCount()>1){
        	// idx[0] is the first selected row in view order; a cell that is not a BaogaoObject is
        	// ignored.
        	Object obj = panel.jTable1.getValueAt(idx[0], 0);
        	if(obj instanceof BaogaoObject){
        		BaogaoObject bgo = (BaogaoObject)obj;
        		BaogaoViewer.getInstance().show(bgo.getId());
        	}
        } else if( SwingUtilities.isRightMouseButton(event) ) {
            //show popup menu
            JPopupMenu mnu = new JPopupMenu();
            
            // The delete entry is the application's shared action under the key deleteBaogao, not
            // a copy, so its enabled state follows valueChanged.
            ActionMap actionMap = HtyclientView.getView().getActionMap();
            mnu.add(actionMap.get("deleteBaogao"));
            
            //add table selection menu
            mnu.addSeparator();
            mnu.add(
        		new TableSelectionMenu(
            		panel.jTable1
				)
            );
            
            mnu.show(event.getComponent(), event.getX(), event.getY());            
                        
            // Reads the BaogaoObject in column 0 of each selected row and collects its id, so the
            // popup's delete action covers the whole selection.
            Integer[] ids = new Integer[idx.length];
            for (int i=0; i<idx.length; ++i) {
                BaogaoObject baogao = (BaogaoObject) panel.jTable1.getValueAt(idx[i], 0);
                ids[i] = baogao.getId();
            }
            BaogaoActions.setContext(ids);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {

    }

    @Override
    public final void mouseEntered(MouseEvent e) {

    }

    @Override
    public final void mouseExited(MouseEvent e) {

    }
}
