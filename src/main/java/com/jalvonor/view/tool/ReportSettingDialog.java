/*
 * Builds a Swing panel of report print and export options and hands its controls to callers
 * through getters. The constructor calls initComponents, which creates every control, sets its
 * label text, groups radio buttons so only one per group can be selected, fills the template combo
 * box, and lays everything out with a GroupLayout. The class attaches no listeners and keeps no
 * chosen values of its own; a caller reads check-box and radio-button state, or wires the OK and
 * cancel buttons, on the live components the getters return.
 */
package com.jalvonor.view.tool;

import java.awt.Frame;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * A JPanel rather than a window, so it has to be placed into a container such as a dialog's
 * content pane before it can be shown.
 */
public class ReportSettingDialog extends JPanel {

    /**
     * Three exclusive groups: buttonGroup1 holds reportType_h and reportType_v, buttonGroup2 the
     * two yuanshijiludian buttons, and buttonGroup3 all six reportExportFormat buttons; selecting
     * one button in a group clears the others in that group.
     */
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private ButtonGroup buttonGroup3;
    private JButton cancelButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JSeparator jSeparator1;
    private JButton okButton;
    private JCheckBox printBaogao;
    private JCheckBox printPilang1;
    private JCheckBox printPiliang;
    private JCheckBox printQiangdujisuanbiao;
    private JCheckBox printYuanshijiludan;
    private JRadioButton reportExportFormat1;
    private JRadioButton reportExportFormat2;
    private JRadioButton reportExportFormat3;
    private JRadioButton reportExportFormat4;
    private JRadioButton reportExportFormat5;
    private JRadioButton reportExportFormat6;
    private JComboBox reportPath;
    /**
     * Public as well as reachable through getReportType_h and getReportType_v, so outside code can
     * reach these two either way and gets the same objects.
     */
    public JRadioButton reportType_h;
    public JRadioButton reportType_v;
    private JRadioButton yuanshijiludian_h;
    private JRadioButton yuanshijiludian_w;

    /**
     * Builds the whole component tree at construction; afterwards no button in any group is
     * selected and no check box is ticked, because initComponents never calls setSelected.
     */
    public ReportSettingDialog(Frame parent, boolean modal) {
        initComponents();
    }

    /**
     * Every component is created before it is added to a button group or the layout, since both
     * hold references to the component objects.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        buttonGroup3 = new ButtonGroup();
        printYuanshijiludan = new JCheckBox();
        reportType_h = new JRadioButton();
        jLabel2 = new JLabel();
        reportType_v = new JRadioButton();
        yuanshijiludian_h = new JRadioButton();
        jSeparator1 = new JSeparator();
        yuanshijiludian_w = new JRadioButton();
        jLabel1 = new JLabel();
        printPiliang = new JCheckBox();
        printQiangdujisuanbiao = new JCheckBox();
        jLabel3 = new JLabel();
        reportExportFormat1 = new JRadioButton();
        reportExportFormat2 = new JRadioButton();
        okButton = new JButton();
        cancelButton = new JButton();
        reportPath = new JComboBox<>();
        reportExportFormat3 = new JRadioButton();
        printBaogao = new JCheckBox();
        printPilang1 = new JCheckBox();
        reportExportFormat4 = new JRadioButton();
        reportExportFormat5 = new JRadioButton();
        jLabel6 = new JLabel();
        reportExportFormat6 = new JRadioButton();

        // Label texts are fixed strings set here, so changing wording means editing these calls.
        printYuanshijiludan.setText("打印原始记录单");

        buttonGroup1.add(reportType_h);
        reportType_h.setText("横版");

        jLabel2.setText("原始记录单：");

        buttonGroup1.add(reportType_v);
        reportType_v.setText("竖版");

        // This pair shares buttonGroup2, separate from buttonGroup1, so the two orientation
        // choices are made independently even though both pairs carry the same labels.
        buttonGroup2.add(yuanshijiludian_h);
        yuanshijiludian_h.setText("横版");

        jSeparator1.setToolTipText("");

        buttonGroup2.add(yuanshijiludian_w);
        yuanshijiludian_w.setText("竖版");

        jLabel1.setText("报告单：");

        printPiliang.setText("批量评定单");

        printQiangdujisuanbiao.setText("打印强度计算表");

        jLabel3.setText("导出文件格式：");

        // The six format buttons join buttonGroup3 in creation order 1 to 6, but group order does
        // not decide placement; the horizontal layout shows them as 1, 5, 2, 3, 4 and then 6.
        buttonGroup3.add(reportExportFormat1);
        reportExportFormat1.setText("模板甲");

        buttonGroup3.add(reportExportFormat2);
        reportExportFormat2.setText("格式2");

        // setMnemonic makes Alt+O and Alt+C press the buttons. No action listeners are added in
        // this class, so pressing them does nothing until a caller attaches listeners through
        // getOkButton and getCancelButton.
        okButton.setMnemonic('O');
        okButton.setText("确定(O)");

        cancelButton.setMnemonic('C');
        cancelButton.setText("取消(C)");

        // The combo box starts with four fixed string entries, and DefaultComboBoxModel selects
        // the first one; a caller wanting other entries has to set a new model on the object
        // returned by getReportPath.
        reportPath.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        buttonGroup3.add(reportExportFormat3);
        reportExportFormat3.setText("模板乙");

        // printBaogao and printPilang1 form the second row of check boxes, under
        // printYuanshijiludan and printQiangdujisuanbiao.
        printBaogao.setText("打印报告时，不打印报告单");

        printPilang1.setText("打印批量时，不打印批量评定单");

        buttonGroup3.add(reportExportFormat4);
        reportExportFormat4.setText("格式3");

        buttonGroup3.add(reportExportFormat5);
        reportExportFormat5.setText("模板甲2");

        jLabel6.setText("报告模板：");

        buttonGroup3.add(reportExportFormat6);
        reportExportFormat6.setText("水晶");

        // GroupLayout needs each component in both the horizontal and the vertical group,
        // otherwise layout throws IllegalStateException; every component created above appears in
        // both, so any new control must be added to both groups.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, after a 10-pixel margin, an upper and a lower block share one leading
        // column. Upper: three rows (report type, check boxes, record orientation) on the left,
        // then a gap that can grow to Short.MAX_VALUE, pushing OK and cancel to the right edge;
        // printPiliang follows the two check-box columns as a third. Lower: the separator fixed at
        // 303 pixels, then the format row and the template row in a non-resizable trailing group
        // whose width is the wider row's preferred width, which reportPath (0 to Short.MAX_VALUE)
        // stretches to fill; reportExportFormat6 follows that group.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel1)
                                                                .addGap(24, 24, 24)
                                                                .addComponent(reportType_h)
                                                                .addGap(0, 0, 0)
                                                                .addComponent(reportType_v)
                                                        )
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(printYuanshijiludan)
                                                                        .addComponent(printBaogao))
                                                                .addGap(12, 12, 12)
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(printPilang1)
                                                                        .addComponent(printQiangdujisuanbiao))
                                                                .addComponent(printPiliang)

                                                        )
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel2)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(yuanshijiludian_h)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(yuanshijiludian_w)
                                                        )
                                                )
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(okButton)
                                                        .addComponent(cancelButton)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 303, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabel3)
                                                                                .addGap(0, 0, 0)
                                                                                .addComponent(reportExportFormat1)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(reportExportFormat5)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(reportExportFormat2)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(reportExportFormat3)
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(reportExportFormat4))
                                                                        .addGroup(GroupLayout.Alignment.LEADING,
                                                                                layout.createSequentialGroup()
                                                                                        .addComponent(jLabel6)
                                                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                                                        .addComponent(reportPath, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(reportExportFormat6))
                                                        .addGap(0, 0, Short.MAX_VALUE)))

                                )
                                .addContainerGap()
                )
        );
        // Vertically, after a 10-pixel top margin, row one holds jLabel1 (pushed down 4 pixels),
        // the report-type buttons and OK. Row two puts printPiliang and cancel (pushed down 6
        // pixels) beside a column of two check-box rows 2 pixels apart, followed by the record
        // orientation row. Then come an unrelated gap, the separator at a fixed 10 pixels high,
        // and one row where jLabel3 (pushed down 4 pixels) sits beside two baseline groups,
        // formats 2, 3, 4, 6 and formats 1, 5, both starting at the row top. The template row and
        // a bottom gap of at least 30 pixels close the panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).
                        addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(4, 4, 4)
                                                .addComponent(jLabel1)
                                        )
                                        .addComponent(reportType_h)
                                        .addComponent(reportType_v)
                                        .addComponent(okButton)
                                )
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(printPiliang)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addComponent(cancelButton)
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(printYuanshijiludan)
                                                        .addComponent(printQiangdujisuanbiao))
                                                .addGap(2, 2, 2)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(printBaogao)
                                                        .addComponent(printPilang1))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout
                                                        .createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(yuanshijiludian_w)
                                                        .addComponent(yuanshijiludian_h)
                                                        .addComponent(jLabel2))

                                        )
                                )
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(4, 4, 4)
                                                .addComponent(jLabel3)
                                        )
                                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(reportExportFormat2)
                                                .addComponent(reportExportFormat3)
                                                .addComponent(reportExportFormat4)
                                                .addComponent(reportExportFormat6)
                                        )
                                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(reportExportFormat1)
                                                .addComponent(reportExportFormat5)
                                        )
                                )
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(reportPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel6))

                                .addContainerGap(30, Short.MAX_VALUE))
        );

    }


    /**
     * Each getter returns the live component held in its field, not a snapshot, so state read
     * through it reflects the user's current choice, and changes made through it show in the
     * panel.
     */
    public JButton getCancelButton() {
        return cancelButton;
    }


    public JButton getOkButton() {
        return okButton;
    }


    public JCheckBox getPrintPiliang() {
        return printPiliang;
    }


    public JCheckBox getPrintQiangdujisuanbiao() {
        return printQiangdujisuanbiao;
    }


    public JCheckBox getPrintYuanshijiludan() {
        return printYuanshijiludan;
    }


    /**
     * Only one of the six format buttons returned by these getters can be selected at a time,
     * since all belong to buttonGroup3; until the user picks one, all six report isSelected as
     * false.
     */
    public JRadioButton getReportExportFormat1() {
        return reportExportFormat1;
    }


    public JRadioButton getReportExportFormat2() {
        return reportExportFormat2;
    }


    public JRadioButton getReportExportFormat3() {
        return reportExportFormat3;
    }


    public JRadioButton getReportExportFormat4() {
        return reportExportFormat4;
    }


    public JRadioButton getReportExportFormat5() {
        return reportExportFormat5;
    }


    public JRadioButton getReportExportFormat6() {
        return reportExportFormat6;
    }


    /**
     * Through buttonGroup1 at most one of the pair returned by these two getters is selected, and
     * both can be unselected because nothing in this class selects one.
     */
    public JRadioButton getReportType_h() {
        return reportType_h;
    }


    public JRadioButton getReportType_v() {
        return reportType_v;
    }


    /**
     * This pair follows the same at-most-one rule through buttonGroup2, and both start unselected.
     */
    public JRadioButton getYuanshijiludian_h() {
        return yuanshijiludian_h;
    }


    public JRadioButton getYuanshijiludian_w() {
        return yuanshijiludian_w;
    }


    /**
     * Returned as a raw JComboBox, so getSelectedItem yields Object; with the model set in
     * initComponents the selection is one of the four fixed strings, starting with the first.
     */
    public JComboBox getReportPath() {
        return reportPath;
    }


    /**
     * printBaogao and printPilang1 belong to no group, so any combination of them and the other
     * three check boxes can be ticked at once.
     */
    public JCheckBox getPrintBaogao() {
        return printBaogao;
    }


    public JCheckBox getPrintPilang1() {
        return printPilang1;
    }



}
