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
		
		final UnitInfoController self = this;
		self.unitInfoTab = new UnitInfoTab();
		self.dialog.jTabbedPane1.addTab(HtyclientView.getView().getResource("dwxx.title"), self.unitInfoTab.getComponent());
		self.dialog.okButton.addActionListener(new UnitInfoOkListener(self));
		self.dialog.cancelButton .addActionListener(new UnitInfoCancelListener(self));
		dialog.setTitle(HtyclientView.getView().getResource("dwxx.title"));
		dialog.setVisible(true);
	}
	
}
