/*
 * Opens the tabbed settings dialog with only the unit information tab, titling both the tab and
 * the dialog from the dwxx.title resource. The OK listener saves the tab and hides the dialog;
 * cancel only hides it.
 */
package unnamed;

import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;
import com.jalvonor.view.tool.DingzhiDialog;

public final class UnitInfoController {
	DingzhiDialog dialog = null;
	UnitInfoTab unitInfoTab;
	public UnitInfoController(){
			dialog = 		new DingzhiDialog(HtyclientView.getView().getFrame(),true);
		ReportManager.centerOnFrame(dialog);
		
		unitInfoTab = new UnitInfoTab();
		dialog.jTabbedPane1.addTab(HtyclientView.getView().getResource("dwxx.title"), unitInfoTab.getComponent());
		dialog.okButton.addActionListener(new UnitInfoOkListener(this));
		dialog.cancelButton .addActionListener(new UnitInfoCancelListener(this));
		dialog.setTitle(HtyclientView.getView().getResource("dwxx.title"));
		dialog.setVisible(true);
	}
	
}
