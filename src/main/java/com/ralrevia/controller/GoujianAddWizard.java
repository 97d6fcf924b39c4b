/*
 * Builds and shows a dialog that creates a batch of components from counts the user types in, all
 * sharing the same name, location and type. When Add is pressed, the counts are validated first.
 * Each component is then built with its cracks and test points, optionally giving each point a
 * random width around a chosen depth, then scored, registered and added to the tree. The random
 * fields appear only when the licence flag shows the checkbox and the checkbox is ticked.
 */
package com.ralrevia.controller;

import com.ralrevia.object.CedianObject;
import com.ralrevia.object.CrackObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.view.GoujianAddWizardDialog;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.GoujianScoreCalculator;
import com.jalvonor.util.LicenseManager;
import com.jalvonor.util.ReportManager;
import com.jalvonor.util.TextFormats;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

import unnamed.GoujianRegistry;

/**
 * 构件添加向导。<p>
 *
 * 该类是构件添加向导工作类，体现为一个向导对话框窗口。实现该窗口显示，以及按钮对构件添加数据的触发控制。
 */
public final class GoujianAddWizard {

    /**
     * Package-visible, so both the listeners and setFieldsVisible work on this one dialog.
     */
    GoujianAddWizardDialog wizardDialog = null;

    /**
     * 显示构件添加向导窗口。
     */
    public GoujianAddWizard() {
        wizardDialog = new GoujianAddWizardDialog(HtyclientView.getView().getFrame(), true);
        ReportManager.centerOnFrame(wizardDialog);
        // 隐藏随机字段
        setFieldsVisible(false);

        // The random checkbox appears only when the licence flag allows it. Its listener shows or
        // hides the depth and deviation fields.
        wizardDialog.getRndCheckbox().setVisible(LicenseManager.getInstance().getRandomHtz());
        wizardDialog.getRndCheckbox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                final boolean visible = wizardDialog.getRndCheckbox().isSelected();
                setFieldsVisible(visible);
            }
        });

        wizardDialog.addButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Fields are checked in this order: component count, crack count, test point
                // count, then depth and deviation when random is ticked. Any value that is not an
                // integer, or is 0 or less, shows a warning and leaves the dialog open.
                int gs;

                try {
                    gs = Integer.parseInt(wizardDialog.getGjs().getText());
                } catch (NumberFormatException nfe) {
                    ReportManager.showWarnMessage("构件数输入不正确，请输入一个大于0的整数！");
                    return;
                }

                if (gs <= 0) {
                    ReportManager.showWarnMessage("构件数输入不正确，请输入一个大于0的整数！");
                    return;
                }

                int ls;

                try {
                    ls = Integer.parseInt(wizardDialog.getLfs().getText());
                } catch (NumberFormatException nfe) {
                    ReportManager.showWarnMessage("裂缝数输入不正确，请输入一个大于0的整数！");
                    return;
                }

                if (ls <= 0) {
                    ReportManager.showWarnMessage("裂缝数输入不正确，请输入一个大于0的整数！");

                    return;
                }

                int cs;

                try {
                    cs = Integer.parseInt(wizardDialog.getCds().getText());
                } catch (NumberFormatException nfe) {
                    ReportManager.showWarnMessage("测点数输入不正确，请输入一个大于0的整数！");

                    return;
                }

                if (cs <= 0) {
                    ReportManager.showWarnMessage("测点数输入不正确，请输入一个大于0的整数！");

                    return;
                }

                // Both stay 0 when random is off. A pnSeed of 0 skips the width assignment further
                // down.
                int lfSeed = 0;
                int pnSeed = 0;

                if (wizardDialog.getRndCheckbox().isSelected()) {
                    try {
                        lfSeed = Integer.parseInt(wizardDialog.getLfsd().getText());
                    } catch (NumberFormatException nfe) {
                        ReportManager.showWarnMessage("裂缝深度输入不正确，请输入一个大于0的整数！");
                        return;
                    }

                    if (lfSeed <= 0) {
                        ReportManager.showWarnMessage("裂缝深度输入不正确，请输入一个大于0的整数！");
                        return;
                    }

                    try {
                        pnSeed = Integer.parseInt(wizardDialog.getZfpc().getText());
                    } catch (NumberFormatException nfe) {
                        ReportManager.showWarnMessage("正负偏差输入不正确，请输入一个大于0的整数！");
                        return;
                    }

                    if (pnSeed <= 0) {
                        ReportManager.showWarnMessage("正负偏差输入不正确，请输入一个大于0的整数！");

                        return;
                    }
                }

                // Creates gs×ls×cs test points in total. With the defaults, 10×5×1 gives 50 points
                // spread over 10 components.
                for (int i = 0; i < gs; i++) {
                    final GoujianObject gj = new GoujianObject();
                    gj.setCracks(new ArrayList<CrackObject>());

                    // Each component takes the next id from the registry. If its number is blank,
                    // the number becomes the zero-padded id.
                    gj.setId(GoujianRegistry.getInstance().nextId());
                    gj.setGjmc(wizardDialog.getGjmc().getText());
                    gj.setGjbw(wizardDialog.getGjbw().getText());
                    gj.setGjlx(wizardDialog.getGjlx().getSelectedIndex());

                    if (StringUtils.isBlank(gj.getBianhao())) {
                        gj.setBianhao(TextFormats.zeroPad(gj.getId()));
                    }

                    // A new generator is created for each component.
                    Random rd = new Random();
                    for (int j = 0; j < ls; j++) {
                        final CrackObject lf = new CrackObject();
                        lf.setCedianList(new ArrayList<CedianObject>());
                        // Cracks and test points are numbered from 1 within their parent.
                        lf.setBh(String.valueOf(j + 1));

                        for (int k = 0; k < cs; k++) {
                            String cdbh = String.valueOf(k + 1);

                            int kk = 0;

                            // kk starts at 0, so this body runs exactly once for each test point.
                            while (kk++ <= 0) {
                                CedianObject cd = new CedianObject();

                                if (pnSeed > 0) {
                                    // The width is drawn from lfSeed - pnSeed to lfSeed + pnSeed.
                                    // For example, a depth of 10 with a deviation of 5 gives a
                                    // width from 5 to 15.
                                    int kd = nextValueAtLeast(rd, lfSeed - pnSeed, lfSeed + pnSeed);
                                    cd.setKd(kd);
                                }

                                cd.setBh(cdbh);
                                lf.getCedianList().add(cd);
                            }
                        }

                        gj.getCracks().add(lf);
                    }

                    // Scores are computed once all cracks exist, before the component is
                    // registered.
                    GoujianScoreCalculator.computeScores(gj);

                    GoujianRegistry.getInstance().add(gj);
                    HtyclientView.getView().getTreeUtil().addGoujian(gj);
                }

                // The tree is refreshed once after the whole batch, and then the dialog is hidden.
                HtyclientView.getView().getTreeUtil().refresh();
                wizardDialog.setVisible(false);
            }
        });

        wizardDialog.cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                wizardDialog.setVisible(false);
            }
        });

        // Sets the starting values: 5 cracks, 1 point, 10 components and a deviation of 5, with
        // depth left empty. They are set before the dialog is shown.
        wizardDialog.getLfs().setText("5");
        wizardDialog.getCds().setText("1");
        wizardDialog.getGjs().setText("10");
        wizardDialog.getZfpc().setText("5");
        wizardDialog.setVisible(true);
    }

    /**
     * Shows or hides the depth and deviation inputs together with their labels.
     */
    final void setFieldsVisible(boolean visible) {
        wizardDialog.getLfsdLabel().setVisible(visible);
        wizardDialog.getLfsd().setVisible(visible);
        wizardDialog.getZfpc().setVisible(visible);
        wizardDialog.getZfpcLabel().setVisible(visible);
    }

    /**
     * Rejection sampling: nextInt(vMax)+1 gives a value from 1 to vMax, and draws below vMin are
     * repeated. Example: with vMin 5 and vMax 15, any draw under 5 is redrawn, so the result lies
     * from 5 to 15. A vMin of 1 or less accepts the first draw. vMax must be positive, which the
     * earlier validation ensures here.
     */
    static int nextValueAtLeast(Random rd, int vMin, int vMax) {
        int v;

        while ((v = rd.nextInt(vMax) + 1) < vMin) {}
        return v;
    }
}
